// Stand-in for Firebase Messaging's obfuscated request deduplicator: the pending requests by key.
package y9;

import java.util.HashMap;
import java.util.Map;

public class p_2 {
    public final Map<String, Object> b = new HashMap<>();
}
