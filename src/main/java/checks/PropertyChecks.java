/*
 * Throws Kotlin's UninitializedPropertyAccessException for the lateinit property the caller names,
 * with a message that includes that name.
 */
package checks;

import kotlin.UninitializedPropertyAccessException;

public final class PropertyChecks {

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
