package com.applovin.exoplayer2.a;

/**
 * Keeps a rate limit's counter only while its time window has not run out.
 */
public final class k_2 implements io.reactivex.functions.Predicate {
    public final m9.d1_2 d;
    public final q9.n_2 e;

    public k_2(m9.d1_2 limiter, q9.n_2 limit) {
        this.d = limiter;
        this.e = limit;
    }

    @Override
    public boolean test(Object counter) {
        return !d.b((m9.b1_2) counter, e);
    }
}
