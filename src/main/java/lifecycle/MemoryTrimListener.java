/*
 * Disconnects the UTSAdapter tracking connection when the system reports TRIM_MEMORY_UI_HIDDEN,
 * meaning the app's UI is no longer visible. All other trim levels, low memory and configuration
 * changes are ignored, and exceptions from the disconnect are absorbed.
 */
package lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.chat.media.ChatState;

import com.zoho.salesiqembed.android.tracking.UTSAdapter;

public class MemoryTrimListener implements ComponentCallbacks2 {

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            try {
                UTSAdapter.disconnect();
            } catch (Exception ex) {
                boolean connected = ChatState.isConnected;
            }
        }
    }
}
