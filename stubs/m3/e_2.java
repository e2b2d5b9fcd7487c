// Stand-in for FirebaseUI Auth's obfuscated sign-in handler.
package m3;

public class e_2 extends l3.b_2 {
    public com.google.firebase.auth.AuthCredential credential;

    public void c(com.google.firebase.auth.AuthCredential credential) {
        this.credential = credential;
    }
}
