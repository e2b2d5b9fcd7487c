package app.log;

/**
 * Whether the live chat logs what goes wrong (off unless the app turns it on).
 */
public class LogConfig {
    public static boolean enabled = false;
}
