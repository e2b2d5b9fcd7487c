// Stand-in for Firebase Realtime Database's component (obfuscated name; not served): one database per database host.
package h8;

import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final k7.f_2 app;
    private final Map<String, f_2> databases = new HashMap<>();

    public g_2(k7.f_2 app) {
        this.app = app;
    }

    public synchronized f_2 a(RepoInfo repoInfo) {
        f_2 database = databases.get(repoInfo.host);
        if (database == null) {
            database = new f_2(app, repoInfo);
            databases.put(repoInfo.host, database);
        }
        return database;
    }
}
