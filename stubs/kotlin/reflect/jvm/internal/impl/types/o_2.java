// Stand-in for an obfuscated Kotlin reflection internal: the annotations of a type as one of its attributes.
package kotlin.reflect.jvm.internal.impl.types;

import annotations.Annotations;

public class o_2 extends a1_2 {
    public final Annotations annotations;

    public o_2(Annotations annotations) {
        this.annotations = annotations;
    }
}
