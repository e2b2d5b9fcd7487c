// Stand-in for FirebaseUI Auth's obfuscated operable view model: the operation result it posts.
package l3;

import androidx.lifecycle.MutableLiveData;

public class b_2 {
    public final MutableLiveData<c3.f_2> c = new MutableLiveData<>();

    // A sign-in that succeeded: its response becomes the result.
    public void d(com.firebase.ui.auth.IdpResponse response, com.google.firebase.auth.AuthResult result) {
        c.setValue(c3.f_2.c(response));
    }
}
