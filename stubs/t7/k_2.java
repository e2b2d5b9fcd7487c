// Stand-in for FirebaseUI Auth's obfuscated merge-conflict exception: the response to hand on.
package t7;

import com.firebase.ui.auth.IdpResponse;

public class k_2 extends Exception {
    public final IdpResponse d;
    public String e;

    public k_2(IdpResponse response) {
        this.d = response;
    }
}
