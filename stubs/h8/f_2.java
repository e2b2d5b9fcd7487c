// Stand-in for Firebase Realtime Database's FirebaseDatabase (obfuscated name; not served): a, the database's address; c, its store once made.
package h8;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;

public class f_2 {
    public final RepoInfo a;
    public final k7.f_2 b;
    public Repo c;

    public f_2(k7.f_2 app, RepoInfo repoInfo) {
        this.b = app;
        this.a = repoInfo;
    }
}
