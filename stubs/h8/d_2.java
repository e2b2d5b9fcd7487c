// Stand-in for Firebase Realtime Database's DatabaseReference (obfuscated name; not served): a place in the store.
package h8;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.g_2;

public class d_2 {
    public final Repo a_5;
    public final g_2 b;

    public d_2(Repo repo, g_2 path) {
        this.a_5 = repo;
        this.b = path;
    }

    /** The child at the given key. */
    public d_2 a(String child) {
        return new d_2(a_5, b.c(child));
    }
}
