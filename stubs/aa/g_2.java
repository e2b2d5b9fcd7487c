// Stand-in for an obfuscated Firebase platform user-agent component; only its value extractor.
package aa;

public final class g_2 {
    public interface a_2 {
        String d(Object context);
    }
}
