// Stand-in for FirebaseUI Auth's sign-in handler (obfuscated).
package signin;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthResult;

public interface SignInHandler {
    void onSignInSuccess(IdpResponse response, AuthResult result);
}
