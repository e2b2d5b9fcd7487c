// Stand-in for FirebaseUI Auth's obfuscated credential hand-off handler.
package n3;

import com.google.firebase.auth.AuthCredential;

public class a_2 {
    public AuthCredential credential;

    public void c(AuthCredential credential) {
        this.credential = credential;
    }
}
