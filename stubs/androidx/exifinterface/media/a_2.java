// Stand-in for an obfuscated logging helper (not part of the served exifinterface): logs a text and a number under a tag.
package androidx.exifinterface.media;

import android.util.Log;

public final class a_2 {
    public static void a(String text, int value, String tag) {
        Log.d(tag, text + value);
    }
}
