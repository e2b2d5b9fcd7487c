// Stand-in for an obfuscated Kotlin reflection internal: a type's annotations attribute, read from its attributes.
package kotlin.reflect.jvm.internal.impl.types;

import annotations.Annotations;

public final class p_2 {
    public static Annotations a(c1_2 attributes) {
        o_2 attribute = b(attributes);
        return attribute == null ? null : attribute.annotations;
    }

    public static o_2 b(c1_2 attributes) {
        for (a1_2 attribute : attributes) {
            if (attribute instanceof o_2) {
                return (o_2) attribute;
            }
        }
        return null;
    }
}
