// Stand-in for FirebaseUI Auth's obfuscated sign-in handler.
package n3;

public class b_2 extends l3.b_2 {
    public String providerId;
    public com.firebase.ui.auth.IdpResponse response;

    public void g(String providerId, com.firebase.ui.auth.IdpResponse response) {
        this.providerId = providerId;
        this.response = response;
    }
}
