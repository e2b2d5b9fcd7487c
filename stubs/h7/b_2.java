// Stand-in for an obfuscated Trusted Web Activity launcher of an outside library; only its callback interface.
package h7;

public final class b_2 {
    public interface b_3 {
    }
}
