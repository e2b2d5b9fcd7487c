// Stand-in for an embedded media player's empty DRM session reference (renamed library code): releasing it does nothing.
package drm;

public final class DrmHooks {
    public static void onRelease() {
    }
}
