// Stand-in for an obfuscated logging helper of Firebase In-App Messaging (not served).
package u;

import android.util.Log;

public final class f_2 {
    public static void y(String message) {
        Log.i("FIAM.Display", message);
    }
}
