// Stand-in for FirebaseUI Auth's obfuscated sign-in result handler.
package l3;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthResult;

public class e_2 extends b_2 {
    public IdpResponse response;

    public void d(IdpResponse response, AuthResult result) {
        this.response = response;
    }
}
