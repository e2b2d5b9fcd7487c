/*
 * Holds a target, an int and two further objects so one class can serve three callbacks selected
 * by the tag in c. Tag 0 forwards everything with the received b_2 to a_2.f0. Tag 1 tells a
 * received PlaybackListener that the position changed. Tag 2 waits for an AppSetIdInfo success
 * result and passes it with the stored values to com.my.target.w_2.a. invoke and onSuccess do not
 * check for each other's tags, so each instance must be registered only with the interface its
 * constructor matches.
 */
package com.applovin.exoplayer2.a;

import analytics.PlaybackListener;
import events.ListenerList;
import player.Playback;

import com.applovin.exoplayer2.an_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.my.target.z6_2;

public final class v_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event, OnSuccessListener {
    public final int c;
    /**
     * The first extra argument: an an_2.e_2 for tag 0, a z6_2 for tag 2, or the old
     * Playback.Position for tag 1.
     */
    public final Object f;
    public final int e;
    /**
     * The second extra argument: an an_2.e_2 for tag 0, a String for tag 2, or the new
     * Playback.Position for tag 1.
     */
    public final Object g;
    public final Object d;

    public v_2(b_2.a_2 target, int value, an_2.e_2 first, an_2.e_2 second) {
        this.c = 0;
        this.d = target;
        this.e = value;
        this.f = first;
        this.g = second;
    }

    public v_2(com.my.target.w_2 target, int value, z6_2 first, String second) {
        this.c = 2;
        this.d = target;
        this.e = value;
        this.f = first;
        this.g = second;
    }

    public v_2(PlaybackListener.Event target, int value, Playback.Position first, Playback.Position second) {
        this.c = 1;
        this.d = target;
        this.e = value;
        this.f = first;
        this.g = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.f0((b_2.a_2) this.d, this.e, (an_2.e_2) this.f, (an_2.e_2) this.g, (b_2) obj);
                return;
            default:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                Playback.Position oldPosition = (Playback.Position) this.f;
                Playback.Position newPosition = (Playback.Position) this.g;
                PlaybackListener receiver = (PlaybackListener) obj;
                // For one event, both position callbacks fire in this order, so a listener that
                // overrides both receives two calls.
                receiver.onPositionChanged();
                receiver.onPositionChangedWithReason();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Ignores c and casts f to z6_2 and g to String, which only the tag-2 constructor stores.
        com.my.target.w_2.a((com.my.target.w_2) this.d, this.e, (z6_2) this.f, (String) this.g, (AppSetIdInfo) obj);
    }
}
