// Stand-in for myTarget's obfuscated app-set-id collector (not served): keeps the app set id under the given key.
package com.my.target;

import com.google.android.gms.appset.AppSetIdInfo;

public class w_2 {
    public static void a(w_2 collector, int scope, z6_2 params, String key, AppSetIdInfo info) {
        params.values.put(key, info.getId());
    }
}
