/*
 * Holds a target and a float and dispatches it as a listener event chosen by the tag in c. Tag 0
 * passes the target, the amount and the received b_2 to a_2.Q. Tag 1 calls onVolumeChanged on a
 * received PlaybackListener. Tag 2 passes the target and amount with a received l8_2 to mo_2.b.
 * The constructor chosen fixes which receiver type invoke must be given.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class x_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event, dt0.a_2 {
    public final int c;
    public final float e;
    public final Object d;

    public x_2(b_2.a_2 target, float amount) {
        this.c = 0;
        this.d = target;
        this.e = amount;
    }

    public x_2(l8_2.a_2 target, float amount) {
        this.c = 2;
        this.d = target;
        this.e = amount;
    }

    public x_2(PlaybackListener.Event target, float amount) {
        this.c = 1;
        this.d = target;
        this.e = amount;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.Q((b_2.a_2) this.d, this.e, (b_2) obj);
                return;
            case 1:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                ((PlaybackListener) obj).onVolumeChanged();
                return;
            // Every tag other than 0 and 1 ends here, so the object passed to invoke must then be
            // an l8_2.
            default:
                mo_2.b((l8_2.a_2) this.d, this.e, (l8_2) obj);
                return;
        }
    }
}
