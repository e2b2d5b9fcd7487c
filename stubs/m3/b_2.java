// Stand-in for FirebaseUI Auth's obfuscated linking view model: the application and the credential hand-off.
package m3;

import android.app.Application;

import com.google.firebase.auth.AuthCredential;

public class b_2 extends l3.b_2 {
    public final Application application;
    public AuthCredential credential;

    public b_2(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void c(AuthCredential credential) {
        this.credential = credential;
    }
}
