// Stand-in for an obfuscated listener interface holder of an outside library; the app code only implements it.
package t6;

public final class q_2 {
    public interface a_2 {
    }

    public interface b_2 {
        void a(Object listener, l_2 flags);
    }
}
