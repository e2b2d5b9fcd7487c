// Stand-in for the Facebook SDK's settings (renamed library code): the feature flag and whether settings are loaded.
package sdk;

public final class GraphApiConfig {
    public static final GraphApiConfig INSTANCE = new GraphApiConfig();
    public static volatile boolean featureEnabled;
    public static volatile boolean ready;

    public interface Listener {
    }

    public static boolean isReady() {
        return ready;
    }
}
