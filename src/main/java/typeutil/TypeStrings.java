/*
 * Joins a message with a Type's string form; a null type appends "null".
 */
package typeutil;

import java.lang.reflect.Type;

public final class TypeStrings {

    public static String concat(String message, Type typeInfo) {
        return message + typeInfo;
    }
}
