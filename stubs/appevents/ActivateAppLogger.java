// Stand-in for the Facebook SDK's app-activation logger (obfuscated): counts the activations it logs.
package appevents;

public final class ActivateAppLogger {
    public static final ActivateAppLogger INSTANCE = new ActivateAppLogger();
    public static int activations;

    public static void logActivateApp(String appId) {
        activations++;
    }
}
