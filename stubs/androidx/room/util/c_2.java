// Stands in for an obfuscated hash helper of a library: folds a string's hash into a running hash.
package androidx.room.util;

public final class c_2 {
    public static int a(String str, int hash, int multiplier) {
        return (hash + str.hashCode()) * multiplier;
    }
}
