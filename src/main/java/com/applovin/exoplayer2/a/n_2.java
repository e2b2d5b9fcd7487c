package com.applovin.exoplayer2.a;

import m9.p0_2;

/**
 * Kind 0 is the campaign fetch step of a manager with the impressions already counted.
 */
public final class n_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public n_2(p0_2 manager, ja.b_2 impressions) {
        this.c = 0;
        this.d = manager;
        this.e = impressions;
    }
}
