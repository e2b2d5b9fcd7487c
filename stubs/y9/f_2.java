// Stand-in for Firebase Messaging's obfuscated service starter (not served): hands the intent to the app's messaging
// service; the result is 0 when a service took it, -1 otherwise.
package y9;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class f_2 {
    public static final Object b = new Object();

    public static Task<Integer> a(Context context, Intent intent) {
        ComponentName service = context.startService(intent);
        return Tasks.forResult(service != null ? 0 : -1);
    }
}
