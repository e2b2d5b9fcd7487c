// Stand-in for Firebase Realtime Database's set-value task (obfuscated name; not served).
package h8;

import com.google.firebase.database.snapshot.Node;

public class c_2 implements Runnable {
    public final d_2 reference;
    public final Node node;
    public final m8.d_2 listener;

    public c_2(d_2 reference, Node node, m8.d_2 listener) {
        this.reference = reference;
        this.node = node;
        this.listener = listener;
    }

    @Override
    public void run() {
        reference.a_5.write(reference.b, node, listener);
    }
}
