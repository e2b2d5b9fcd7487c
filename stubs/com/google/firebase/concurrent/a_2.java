// Stand-in for Firebase's obfuscated custom thread factory (firebase-common's executors are not in the build): the priority and StrictMode policy of its threads.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class a_2 {
    public final int e;
    public final StrictMode.ThreadPolicy f;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        e = priority;
        f = policy;
    }
}
