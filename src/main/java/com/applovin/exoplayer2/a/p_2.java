/*
 * Tagged callback carrying a target and an int payload. invoke forwards them with the listener to
 * a_2.S when the tag is 0, and to mo_2.I for any other tag, which in practice means the l8_2.a_2
 * constructor.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, dt0.a_2{
    public final int c;
    public final Object d;
    /**
     * Stored as a primitive int and passed as-is to both forwarding calls.
     */
    public final int e;

    public p_2(final b_2.a_2 target, final int payload) {
        c = 0;
        this.d = target;
        this.e = payload;
    }

    public p_2(final l8_2.a_2 target, final int payload) {
        c = 1;
        this.d = target;
        this.e = payload;
    }

    @Override
    public final void invoke(Object result) {
        switch (c)
        {
            case 0:
                // The target must be a b_2.a_2 and the listener a b_2, or the casts throw.
                a_2.S((b_2.a_2) d, e, (b_2) result);
                break;
            default:
                mo_2.I((l8_2.a_2) d, e, (l8_2) result);
                break;
        }

    }
}
