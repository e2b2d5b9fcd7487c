// Stand-in for an obfuscated Firebase Realtime Database token listener: its executor and callback.
package com.google.firebase.database.core;

import java.util.concurrent.ScheduledExecutorService;

public class c_2 implements f0_2.a_2 {
    public final ScheduledExecutorService a;
    public final com.google.firebase.database.connection.b_2.a_2 b;

    public c_2(ScheduledExecutorService a, com.google.firebase.database.connection.b_2.a_2 b) {
        this.a = a;
        this.b = b;
    }

    // Hands the token to the callback on the executor.
    public void a(String token) {
        a.execute(() -> b.onSuccess(token));
    }
}
