// Stand-in for an embedded media player's bundle list helper (renamed library code).
package common;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import media.Restorable;

public final class BundleLists {
    public static List fromList(Restorable.Factory factory, List bundles, List defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        List<Object> values = new ArrayList<>();
        for (Object bundle : bundles) {
            values.add(factory.restore((Bundle) bundle));
        }
        return values;
    }
}
