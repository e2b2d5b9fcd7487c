package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Kind 0 is the source of a Maybe that takes the result of a Task, read on the given executor.
 */
public final class g_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public g_2(Task task, Executor executor) {
        this.c = 0;
        this.d = task;
        this.e = executor;
    }
}
