// Stand-in for an obfuscated Facebook SDK on-device model task: enables the models (nothing to load here).
package g2;

public final class e_2 {
    public static final Runnable d = () -> {
    };
}
