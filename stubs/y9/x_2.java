// Stand-in for Firebase Messaging's obfuscated wakeful-intent helper: releases the intent's wake lock.
package y9;

import android.content.Intent;

public final class x_2 {
    public static void a(Intent intent) {
        intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent");
    }
}
