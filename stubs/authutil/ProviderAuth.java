// Stand-in for FirebaseUI's per-provider sign-in helper (obfuscated): forgets the provider's session.
package authutil;

import android.app.Application;

public class ProviderAuth {
    public boolean signedIn;

    public void reset(Application application) {
        signedIn = false;
    }
}
