// Stand-in for the embedded media player's bundle helpers (renamed library code).
package util;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import player.Bundleable;

public final class BundleUtil {
    public static <T extends Bundleable> T fromNullableBundle(Bundleable.Creator<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.createFromBundle(bundle);
    }

    /**
     * Returns a mutable ArrayList here, where the player library's bundle helper builds an
     * ImmutableList.
     */
    public static List fromBundleList(Bundleable.Creator creator, List bundles, List defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        List<Object> values = new ArrayList<>();
        for (Object bundle : bundles) {
            values.add(creator.createFromBundle((Bundle) bundle));
        }
        return values;
    }
}
