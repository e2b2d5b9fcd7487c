package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Kind 0 is the source of a Maybe that takes the result of a Task, read on the given executor.
 * Kind 1 counts one more event of a rate limit and puts the counter into a copy of the limits.
 */
public final class g_2 implements io.reactivex.functions.Function {
    public final int c;
    public final Object d;
    public final Object e;

    public g_2(Task task, Executor executor) {
        this.c = 0;
        this.d = task;
        this.e = executor;
    }

    public g_2(m9.c1_2 limits, q9.n_2 limit) {
        this.c = 1;
        this.d = limits;
        this.e = limit;
    }

    @Override
    public Object apply(Object current) {
        m9.c1_2 limits = (m9.c1_2) d;
        m9.b1_2 counter = new m9.b1_2();
        counter.count = ((m9.b1_2) current).count + 1;
        m9.c1_2 updated = new m9.c1_2();
        updated.counters.putAll(limits.counters);
        updated.counters.put(((q9.n_2) e).b(), counter);
        return updated;
    }
}
