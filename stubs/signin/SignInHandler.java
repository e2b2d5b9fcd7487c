// Stand-in for FirebaseUI Auth's sign-in handler (obfuscated): its success call and its result.
package signin;

import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthResult;

import data.Resource;

public abstract class SignInHandler {
    public final MutableLiveData<Resource> resultLiveData = new MutableLiveData<>();

    public abstract void onSignInSuccess(IdpResponse response, AuthResult result);
}
