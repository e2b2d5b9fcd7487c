// Stand-in for the embedded media player's audio attributes (renamed library code).
package audio;

import player.Bundleable;

/**
 * Keeps the five audio fields as passed, and the constructor ignores its last argument.
 */
public final class Attributes implements Bundleable {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public Attributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior, Object marker) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
