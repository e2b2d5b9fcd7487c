// Stand-in for the Facebook SDK's obfuscated on-device model (the served Model can only be built from a file): its weights by name.
package g2;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public static final b_2 m = null;
    public static final Map<String, String> n = new HashMap<>();
    public final Map<String, a_2> weights;

    public b_2(Map<String, a_2> weights, Object unused) {
        this.weights = weights;
    }
}
