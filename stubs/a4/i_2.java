// Stand-in for an obfuscated FirebaseUI / Play services helper; only its callback interface.
package a4;

public final class i_2 {
    public interface b_2 {
    }
}
