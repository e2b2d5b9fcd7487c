/*
 * Holds a target and an int for a listener dispatch. With tag 0, set by its one constructor,
 * invoke passes the target, the value and the received b_2 to a_2.X. Any other tag would call
 * onReasonChanged on a PlaybackListener.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;

public final class u_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event {
    public final int c;
    public final int e;
    public final Object d;

    public u_2(b_2.a_2 target, int value) {
        this.c = 0;
        this.d = target;
        this.e = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.X((b_2.a_2) this.d, this.e, (b_2) obj);
                return;
            default:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                ((PlaybackListener) obj).onReasonChanged();
                return;
        }
    }
}
