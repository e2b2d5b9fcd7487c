/*
 * Wraps a b_2.a_2 target with a tag that the caller chooses. When invoked, kind 0 sends the target
 * and the received b_2 to a_2.q, and any other kind sends them to a_2.c0.
 */
package com.applovin.exoplayer2.a;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;

    public w_2(b_2.a_2 target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.q(this.d, (b_2) obj);
                return;
            default:
                a_2.c0(this.d, (b_2) obj);
                return;
        }
    }
}
