package helpers;

import java.util.HashMap;

/**
 * A mutable map of the given key / value pairs.
 */
public final class MapHelper {
    public static HashMap of(Object... keysAndValues) {
        HashMap map = new HashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
