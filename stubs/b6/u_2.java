// Stand-in for an obfuscated listener interface holder of an outside library; the app code only implements it.
package b6;

public final class u_2 {
    public interface a_2 {
    }
}
