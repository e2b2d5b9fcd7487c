// Stand-in for an obfuscated Firebase components provider interface.
package r9;

public interface b_2 {
    Object get();
}
