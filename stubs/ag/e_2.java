// Stand-in for an obfuscated logging helper of an outside SDK.
package ag;

import android.util.Log;

public final class e_2 {
    public static void a(String message) {
        Log.d("Utils", message);
    }
}
