// Stand-in for Firebase Realtime Database's validation (obfuscated name; not served).
package m8;

import java.util.Map;
import java.util.regex.Pattern;

public class l_2 {
    public static final Pattern a_5 = Pattern.compile("[\\[\\]\\.#$]");

    /** Keys of a written map may hold none of . # $ [ ] /. */
    public static void c(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                if (a_5.matcher(key).find() || key.contains("/")) {
                    throw new h8.b_2("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                c(entry.getValue());
            }
        }
    }
}
