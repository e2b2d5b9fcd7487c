// Stand-in for FirebaseUI Auth's obfuscated base activity helper: the intent that starts a sign-in screen with its flow.
package e3;

import android.content.Context;
import android.content.Intent;

public class c_2 {
    public static Intent y(Context context, Class<?> target, Object flowParameters) {
        return new Intent(context, target);
    }
}
