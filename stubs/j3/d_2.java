// Stand-in for FirebaseUI Auth's obfuscated provider sign-out helper.
package j3;

import android.app.Application;

public class d_2 {
    public boolean signedOut;

    public void a(Application application) {
        signedOut = true;
    }
}
