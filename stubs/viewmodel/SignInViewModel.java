// Stand-in for FirebaseUI's sign-in view model (obfuscated): its result and the collision hand-back.
package viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import data.Resource;

/**
 * Here handleCollision only stores the credential and posts no result.
 */
public class SignInViewModel {
    public final Application application;
    public final MutableLiveData<Resource<IdpResponse>> result = new MutableLiveData<>();
    public AuthCredential pendingCredential;

    public SignInViewModel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onSignedIn(IdpResponse response, AuthResult authResult) {
        result.setValue(new Resource<>(response, null));
    }

    public void handleCollision(AuthCredential credential) {
        pendingCredential = credential;
    }
}
