// Stand-in for Unity Ads' query info store (renamed library code; Unity Ads is not served): the query infos by placement.
package app.preload;

import java.util.HashMap;
import java.util.Map;

public class ScarConfig {
    public final int version;
    private final Map<String, Object> entries = new HashMap<>();

    public ScarConfig(int version) {
        this.version = version;
    }

    public synchronized void put(String placementId, Object queryInfo) {
        entries.put(placementId, queryInfo);
    }

    public synchronized Object get(String placementId) {
        return entries.get(placementId);
    }
}
