// Stand-in for Firebase Remote Config's obfuscated config cache client: the cached task and its storage.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class a_2 {
    public Task c;
    public final ca.c_2 b;

    public a_2(ca.c_2 storage) {
        b = storage;
    }
}
