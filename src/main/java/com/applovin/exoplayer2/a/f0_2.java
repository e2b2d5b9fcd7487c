/*
 * Player-listener callback carrying a label and two long values; kind 0 makes invoke forward them
 * with the listener to a_2.t, and any other kind to a_2.H, so kinds 1 and 7 both reach a_2.H.
 */
package com.applovin.exoplayer2.a;

public final class f0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final int c;
    public final b_2.a_2 d;
    public final String e;
    public final long f;
    public final long g;

    public f0_2(b_2.a_2 callback, String label, long start, long end, int kind) {
        this.c = kind;
        this.d = callback;
        this.e = label;
        this.f = start;
        this.g = end;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.t(this.d, this.e, this.f, this.g, (b_2) obj);
                return;
            default:
                a_2.H(this.d, this.e, this.f, this.g, (b_2) obj);
                return;
        }
    }
}
