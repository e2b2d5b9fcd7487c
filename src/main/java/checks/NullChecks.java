/*
 * Static wrappers over Kotlin's Intrinsics helpers, which throw a NullPointerException naming the
 * parameter or expression when the value is null.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of parameters and values; the thrown messages name what was null.
 */
public final class NullChecks {

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Makes the same call as checkValue.
     */
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe equality: two nulls are equal; otherwise the first value's equals decides.
     */
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
