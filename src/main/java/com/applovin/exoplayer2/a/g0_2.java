/*
 * Player-listener callback carrying one boolean; kinds 0, 1 and 2 make invoke forward it to a_2.O,
 * a_2.Y and a_2.i, and any other kind goes to a_2.A.
 */
package com.applovin.exoplayer2.a;

public final class g0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final int c;
    public final b_2.a_2 d;
    public final boolean e;

    /**
     * For example, kind 3 and kind 9 both reach a_2.A.
     */
    public g0_2(b_2.a_2 callback, boolean flag, int kind) {
        this.c = kind;
        this.d = callback;
        this.e = flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.O(this.d, this.e, (b_2) obj);
                return;
            case 1:
                a_2.Y(this.d, this.e, (b_2) obj);
                return;
            case 2:
                a_2.i(this.d, this.e, (b_2) obj);
                return;
            default:
                a_2.A(this.d, this.e, (b_2) obj);
                return;
        }
    }
}
