// Stand-in for Kotlin's hashMapOf (renamed library code): a HashMap of the given keys and values.
package maps;

import java.util.HashMap;

public class Maps {
    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
