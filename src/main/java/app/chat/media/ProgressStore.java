/*
 * Static per-URL playback positions in milliseconds, with per-URL listeners notified of progress.
 */
package app.chat.media;

import java.util.Hashtable;

public class ProgressStore {
    public static Hashtable<String, Integer> positions = new Hashtable();
    public static Hashtable<String, ProgressListener> listeners = new Hashtable();

    public interface ProgressListener {
        void onProgress(int pos, boolean stopped);
    }

    public static int getPosition(String url) {
        // Unknown URLs report position 0.
        if(positions.containsKey(url)) {
            return positions.get(url);
        }
        return 0;
    }

    public static void setPosition(String url, int pos) {
        // Null URLs are ignored because Hashtable rejects null keys.
        if(url != null) {
            positions.put(url, pos);
        }
    }
}
