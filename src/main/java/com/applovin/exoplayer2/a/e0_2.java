/*
 * Holds a listener, one int and two longs, and forwards all four, plus the b_2 receiver, to one of
 * two static a_2 callbacks when invoked.
 */
package com.applovin.exoplayer2.a;

public final class e0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;
    public final long f;
    public final long g;

    public e0_2(b_2.a_2 listener, int intArg, long firstLong, long secondLong, int kind) {
        this.c = kind;
        this.d = listener;
        this.e = intArg;
        this.f = firstLong;
        this.g = secondLong;
    }

    @Override
    public final void invoke(Object receiver) {
        // Kind 0 selects a_2.a0; any other kind selects a_2.D.
        switch (this.c) {
            case 0: {
                a_2.a0(this.d, e, f, g, ((b_2) receiver));
                break;
            }
            default: {
                a_2.D(this.d, e, f, g, ((b_2) receiver));
            }
        }
    }
}
