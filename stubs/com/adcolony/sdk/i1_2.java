// Stand-in for an obfuscated helper of the AdColony SDK (not served): a map holding one entry.
package com.adcolony.sdk;

import java.util.HashMap;

public final class i1_2 {
    public static HashMap a(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
