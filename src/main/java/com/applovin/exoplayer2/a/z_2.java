/*
 * Holds a target and two ints and dispatches them as a listener event chosen by the tag in c. Tag
 * 0 passes the target, both ints and the received b_2 to a_2.y. Tag 1 calls onSizeChanged on a
 * received PlaybackListener. Tag 2 passes the target and both ints with a received l8_2 to mo_2.X.
 * The ints are always passed in constructor order, first then second.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class z_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event, dt0.a_2 {
    public final int c;
    public final int e;
    public final int f;
    public final Object d;

    public z_2(b_2.a_2 target, int first, int second) {
        this.c = 0;
        this.d = target;
        this.e = first;
        this.f = second;
    }

    public z_2(l8_2.a_2 target, int first, int second) {
        this.c = 2;
        this.d = target;
        this.e = first;
        this.f = second;
    }

    public z_2(PlaybackListener.Event target, int first, int second) {
        this.c = 1;
        this.d = target;
        this.e = first;
        this.f = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.y((b_2.a_2) this.d, this.e, this.f, (b_2) obj);
                return;
            case 1:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                ((PlaybackListener) obj).onSizeChanged();
                return;
            // Every tag other than 0 and 1 ends here, so the object passed to invoke must then be
            // an l8_2.
            default:
                mo_2.X((l8_2.a_2) this.d, this.e, this.f, (l8_2) obj);
                return;
        }
    }
}
