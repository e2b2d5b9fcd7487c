// Stand-in for Firebase Realtime Database's class mapper (obfuscated name; not served): values it can store as they are.
package n8;

import java.util.List;
import java.util.Map;

public class a_2 {
    public static Object a(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Map || value instanceof List) {
            return value;
        }
        throw new h8.b_2("Class " + value.getClass().getName() + " is not supported by the database stand-in");
    }
}
