// Stand-in for the realtime messaging library's registry of connections by user id (outside code).
package wmsregistry;

import com.zoho.messenger.comm.WMSPEXAdapter;

import java.util.HashMap;

/**
 * isConnected just repeats isInitialized; getAdapter adds a new adapter for an unknown id.
 */
public class WmsAdapterRegistry {
    public static final HashMap<String, WMSPEXAdapter> adapters = new HashMap<>();

    public static WMSPEXAdapter getAdapter(String id) {
        WMSPEXAdapter adapter = adapters.get(id);
        if (adapter == null) {
            adapter = new WMSPEXAdapter();
            adapters.put(id, adapter);
        }
        return adapter;
    }

    public static boolean isInitialized(String id) {
        return id != null && adapters.containsKey(id) && adapters.get(id).initialized;
    }

    public static boolean isConnected(String id) {
        return isInitialized(id);
    }
}
