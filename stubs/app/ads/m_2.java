// Stand-in for Firebase Realtime Database's priority utilities (obfuscated name; not served): the priority node of a write.
package app.ads;

import com.google.firebase.database.core.g_2;
import com.google.firebase.database.snapshot.Node;

public class m_2 {
    public static Node u(g_2 path, final Object priority) {
        return com.google.firebase.database.snapshot.g_2.b(priority, null);
    }
}
