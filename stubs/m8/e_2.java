// Stand-in for Firebase Realtime Database's parsed URL (obfuscated name; not served): a, the database; b, the path in it.
package m8;

import com.google.firebase.database.core.RepoInfo;
import com.google.firebase.database.core.g_2;

public class e_2 {
    public final RepoInfo a;
    public final g_2 b;

    public e_2(RepoInfo a, g_2 b) {
        this.a = a;
        this.b = b;
    }
}
