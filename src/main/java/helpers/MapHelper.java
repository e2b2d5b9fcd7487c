package helpers;

import java.util.HashMap;

/**
 * A map of two keys and their values.
 */
public final class MapHelper {
    public static HashMap of(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
