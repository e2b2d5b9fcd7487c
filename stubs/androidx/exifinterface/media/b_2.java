// Stands in for an obfuscated log helper of a library: appends a value to a message and logs it under a tag.
package androidx.exifinterface.media;

import android.util.Log;

public final class b_2 {
    public static void a(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
