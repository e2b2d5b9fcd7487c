// Stand-in for an obfuscated logging helper of an outside library: logs two joined strings under a tag.
package android.support.v4.media;

import android.util.Log;

public final class a_2 {
    public static void a(String text, String value, String tag) {
        Log.d(tag, text + value);
    }
}
