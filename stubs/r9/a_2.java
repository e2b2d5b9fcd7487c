// Stand-in for an obfuscated class of Firebase components (a deferred provider); only its handler interface.
package r9;

public final class a_2 {
    public interface a_3 {
        void d(b_2 provider);
    }
}
