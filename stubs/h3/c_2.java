// Stand-in for an obfuscated FirebaseUI Auth screen; only the members called here.
package h3;

public class c_2 {
    public static final int o = 0;

    public void k() {
    }
}
