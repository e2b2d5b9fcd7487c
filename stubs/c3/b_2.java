// Stand-in for FirebaseUI Auth's obfuscated IntentRequiredException: the screen to start and its request code.
package c3;

import android.content.Intent;

public class b_2 extends b3.d_2 {
    public final Intent intent;
    public final int requestCode;

    public b_2(Intent intent, int requestCode) {
        super(0, "Intent required");
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
