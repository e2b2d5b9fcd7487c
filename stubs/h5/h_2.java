// Stand-in for an obfuscated listener interface holder of an outside library; the app code only implements it.
package h5;

public final class h_2 {
    public interface a_2 {
    }
}
