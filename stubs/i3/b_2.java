// Stand-in for FirebaseUI Auth's obfuscated credentials helper: hands on to the served Credentials client.
package i3;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;

public class b_2 {
    public static CredentialsClient a(Context context) {
        return Credentials.getClient(context);
    }
}
