// Stand-in for Firebase In-App Messaging's obfuscated rate limit counters.
package m9;

import java.util.HashMap;
import java.util.Map;

public class c1_2 {
    public final Map<String, b1_2> counters = new HashMap<>();

    public static c1_2 D() {
        return new c1_2();
    }

    public b1_2 E(String key, b1_2 defaultValue) {
        b1_2 counter = counters.get(key);
        return counter == null ? defaultValue : counter;
    }
}
