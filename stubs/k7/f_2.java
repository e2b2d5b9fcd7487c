// Stand-in for Firebase's FirebaseApp (obfuscated name; not served): the default app, its options and its components.
package k7;

public class f_2 {
    private static f_2 instance;

    public final FirebaseOptions c = new FirebaseOptions();
    public final ComponentRuntime d = new ComponentRuntime(this);

    public static synchronized f_2 d() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** The stand-in app is never deleted, so there is nothing to check. */
    public void b() {
    }
}
