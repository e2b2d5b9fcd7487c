// Stand-in for an obfuscated Firebase component (the provided interop).
package s7;

public interface a_2 {
}
