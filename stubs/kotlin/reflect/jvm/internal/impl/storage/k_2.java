// Stand-in for an obfuscated Kotlin reflection internal (a storage manager).
package kotlin.reflect.jvm.internal.impl.storage;

public interface k_2 {
    Object g();
}
