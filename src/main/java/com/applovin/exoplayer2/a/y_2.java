/*
 * Holds a target and an int and dispatches them as a listener event chosen by the tag in c. Tag 0
 * passes the target, the value and the received b_2 to a_2.w. Tag 1 calls onCountChanged on a
 * received PlaybackListener. Tag 2 passes the target and value with a received l8_2 to mo_2.A. The
 * constructor chosen fixes which receiver type invoke must be given.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class y_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event, dt0.a_2 {
    public final int c;
    public final int e;
    public final Object d;

    public y_2(b_2.a_2 target, int value) {
        this.c = 0;
        this.d = target;
        this.e = value;
    }

    public y_2(l8_2.a_2 target, int value) {
        this.c = 2;
        this.d = target;
        this.e = value;
    }

    public y_2(PlaybackListener.Event target, int value) {
        this.c = 1;
        this.d = target;
        this.e = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.w((b_2.a_2) this.d, this.e, (b_2) obj);
                return;
            case 1:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                ((PlaybackListener) obj).onCountChanged();
                return;
            // Every tag other than 0 and 1 ends here, so the object passed to invoke must then be
            // an l8_2.
            default:
                mo_2.A((l8_2.a_2) this.d, this.e, (l8_2) obj);
                return;
        }
    }
}
