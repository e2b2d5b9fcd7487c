/*
 * Holds a target and an int so one class can serve two listener dispatches chosen by the tag in c.
 * Tag 0 passes the target, the value and the received b_2 to a_2.Z, and tag 1 calls onModeChanged
 * on the received PlaybackListener.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event {
    public final int c;
    public final int e;
    public final Object d;

    public s_2(b_2.a_2 target, int value) {
        this.c = 0;
        this.d = target;
        this.e = value;
    }

    public s_2(PlaybackListener.Event target, int value) {
        this.c = 1;
        this.d = target;
        this.e = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.Z((b_2.a_2) this.d, this.e, (b_2) obj);
                return;
            // Every tag other than 0 lands here, so the object passed to invoke must then be a
            // PlaybackListener.
            default:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                ((PlaybackListener) obj).onModeChanged();
                return;
        }
    }
}
