package app.google;

import java.util.HashMap;

/**
 * Google Ad Manager network: the same SDK as AdMob, one instance per name (ADMANAGER,
 * ADMANAGER_2, ADMANAGER_3), each with its own placements.
 */
public class AdManagerNetwork extends AdMobAdapter2 {
    public static final String TAG = "AdManagerNetwork";
    private static final HashMap<String, AdManagerNetwork> instances = new HashMap<>();

    public static AdManagerNetwork getInstance(String name) {
        AdManagerNetwork network = instances.get(name);
        if (network == null) {
            network = new AdManagerNetwork();
            instances.put(name, network);
        }
        return network;
    }
}
