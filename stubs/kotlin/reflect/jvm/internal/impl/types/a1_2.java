// Stand-in for an obfuscated Kotlin reflection internal: one attribute of a type, kept in its kind's slot.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class a1_2 {
    /**
     * The attribute's kind, which names its slot.
     */
    public Object b() {
        return getClass();
    }
}
