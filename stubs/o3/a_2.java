// Stand-in for FirebaseUI Auth's obfuscated sign-in handler that can hand on a merge conflict.
package o3;

import com.firebase.ui.auth.IdpResponse;

public class a_2 extends l3.b_2 {
    public void c(IdpResponse response) {
        c.setValue(c3.f_2.c(response));
    }

    public void d(IdpResponse response, com.google.firebase.auth.AuthResult result) {
        c(response);
    }
}
