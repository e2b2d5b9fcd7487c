package app.chat.media;

/**
 * Whether the live chat logs what it swallows (off in the app).
 */
public class DebugSettings {
    public static boolean enabled = false;
}
