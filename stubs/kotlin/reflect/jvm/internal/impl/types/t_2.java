// Stand-in for an obfuscated Kotlin reflection internal: makes a type's attributes from its annotations.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.ArrayList;

import annotations.Annotations;

public final class t_2 {
    public static final t_2 a = new t_2();

    public c1_2 a(Annotations annotations, Object descriptor, Object builtIns) {
        ArrayList<a1_2> attributes = new ArrayList<>();
        if (!annotations.isEmpty()) {
            attributes.add(new o_2(annotations));
        }
        return new c1_2(attributes);
    }
}
