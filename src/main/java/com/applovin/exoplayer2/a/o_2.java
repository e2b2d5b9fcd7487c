/*
 * Packs many small callbacks into one class. Each constructor stores an integer tag, a target
 * object and a payload. Each interface method casts those two objects back to the types its tag
 * implies and forwards them, together with its own arguments, to a method on or about the target.
 * onSuccess and invoke pick their branch from the tag, while the other methods ignore it and
 * assume the instance came from their one matching constructor. All three fields are final and set
 * once, so every later callback sees the context fixed at creation.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.my.target.a6_2;
import com.my.target.nativeads.NativeBannerAdLoader;
import com.yandex.mobile.ads.impl.am1;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.el0;
import com.yandex.mobile.ads.impl.gl0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.qc1;
import com.yandex.mobile.ads.impl.xm_2;

import e5.e1_2;
import e5.g1_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import m9.b1_2;
import m9.c1_2;
import m9.d1_2;
import m9.h0_2;
import m9.i1_2;
import m9.n0_2;
import m9.p0_2;

/**
 * Only the interface method that matches the constructor used does meaningful work. Calling any
 * other method casts d and e to types they do not have and throws ClassCastException.
 */
public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2, OnSuccessListener, t6.q_2.a_2, q6.e_2.h_2.a_2,
        com.google.firebase.database.connection.b_2, kk.f_2, kk.g_2, Continuation, com.my.target.l_2.b_2, gl0.a_2,
        dt0.a_2 {
    /**
     * Tag fixed by the constructor. In this class the values run from 0 to 13, and onSuccess and
     * invoke switch on it.
     */
    public final int c;
    /**
     * Object the callback acts on or reports to. Its real type is fixed by the tag.
     */
    public final Object d;
    /**
     * Extra argument captured with the target and passed along with it. Its real type is also
     * fixed by the tag.
     */
    public final Object e;

    /**
     * Tag 0: invoke passes the exception and the listener to a_2.K.
     */
    public o_2(final b_2.a_2 target, final Exception payload) {
        this.c = 0;
        this.d = target;
        this.e = payload;
    }

    public o_2(final b_2.a_2 target, final ac_2 payload) {
        this.c = 1;
        this.d = target;
        this.e = payload;
    }

    public o_2(final com.google.firebase.database.core.f0_2 target, final ScheduledExecutorService payload) {
        this.c = 6;
        this.d = target;
        this.e = payload;
    }

    public o_2(final NativeBannerAdLoader target, final com.my.target.l_2 payload) {
        this.c = 10;
        this.d = target;
        this.e = payload;
    }

    /**
     * Ignores the tag and always forwards to NativeBannerAdLoader.a, so it is valid only on a
     * tag-10 instance; the ad must also be an a6_2.
     */
    @Override
    public void a(com.my.target.o_2 ad, String id){
        NativeBannerAdLoader.a((NativeBannerAdLoader) this.d, (com.my.target.l_2) this.e, (a6_2) ad, id);
    }

    public o_2(p0_2 target, fk.i_2 payload) {
        this.c = 7;
        this.d = target;
        this.e = payload;
    }

    public o_2(y9.p_2 target, String payload) {
        this.c = 9;
        this.d = target;
        this.e = payload;
    }

    /**
     * Ignores the tag and forwards to am1.a, so it is valid only on a tag-11 instance.
     */
    @Override
    public void a(el0 event){
        am1.a((am1) this.d, (am1.b_2) this.e, event);
    }

    public o_2(am1 target, am1.b_2 payload) {
        this.c = 11;
        this.d = target;
        this.e = payload;
    }

    public o_2(e1_2 target, q6.l_2 payload) {
        this.c = 4;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 13 has no explicit case in invoke; its default branch handles it with mo_2.j.
     */
    public o_2(final l8_2.a_2 target, final qc1 payload) {
        this.c = 13;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 12: same target type as tag 13, but the xm_2 payload routes invoke to mo_2.e0.
     */
    public o_2(final l8_2.a_2 target, final xm_2 payload) {
        this.c = 12;
        this.d = target;
        this.e = payload;
    }

    public o_2(d3.l_2 target, IdpResponse payload) {
        this.c = 2;
        this.d = target;
        this.e = payload;
    }

    public o_2(m3.e_2 target, AuthCredential payload) {
        this.c = 3;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 8: used by test.
     */
    public o_2(d1_2 target, q9.n_2 payload) {
        this.c = 8;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 5: used by the list-building a method.
     */
    public o_2(q6.e_2.d_2 target, String payload) {
        this.c = 5;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 2 passes both the response and the result to d. Every other tag is treated as tag 3,
     * which hands only the credential to c. The result is still cast to AuthResult, so a different
     * result type throws.
     */
    @Override
    public void onSuccess(Object result) {
        switch (c){
            case 2:
                ((d3.l_2) d).d((IdpResponse) e, (AuthResult) result);
                break;
            default:
                m3.e_2 handler = (m3.e_2) d;
                AuthCredential credential = (AuthCredential) e;
                AuthResult authResult = (AuthResult) result;
                handler.c(credential);
                break;
        }
    }

    /**
     * Tags 0, 1, 4 and 12 have their own cases. Any other tag falls to the default, which assumes
     * tag 13's l8_2.a_2 and qc1 types.
     */
    @Override
    public void invoke(Object result) {
        switch (c)
        {
            case 0:
                com.applovin.exoplayer2.a.a_2.K((b_2.a_2) d, (Exception) e, (b_2) result);
                break;
            case 1:
                com.applovin.exoplayer2.a.a_2.V((b_2.a_2) d, (ac_2) e, (b_2) result);
                break;
            case 12:
                mo_2.e0((l8_2.a_2) d, (xm_2) e, (l8_2) result);
                break;
            // Tag 4 reports the payload tracks to the listener together with the source's h field.
            case 4:
                {
                    e1_2 source = (e1_2) d;
                    q6.l_2 tracks = (q6.l_2) e;
                    g1_2.d_2 listener = (g1_2.d_2) result;
                    int ignored = e5.g0_2.h0;
                    listener.onTracksChanged(source.h, tracks);
                }
                break;
            default:
                mo_2.j((l8_2.a_2) d, (qc1) e, (l8_2) result);
                break;
        }
    }

    /**
     * Tag 7 only. When d.n.a() is false, it skips the fetch and returns a value wrapping p0_2.a()
     * at once. Otherwise it builds a chain from the payload: f and j with an n_2 bound to the
     * container and the incoming data, m with the same wrapped p0_2.a() value, then the n0_2.e,
     * h0_2, j-consumer and k-listener steps in that order, and finally d and k.
     */
    @Override
    public Object apply(Object result) {
        p0_2 bindingContainer = (p0_2) d;
        fk.i_2 eventScheduler = (fk.i_2) e;
        ja.b_2 data = (ja.b_2) result;
        fk.i_2 campaigns;
        if (!bindingContainer.n.a()) {
            z.m_2.r("Automatic data collection is disabled, not attempting campaign fetch from service.");
            ja.e_2 fetching = p0_2.a();
            campaigns = new qk.l_2<>(fetching);
        } else {
            fk.i_2 fetched = eventScheduler.f(com.applovin.exoplayer2.f0_2.t).j(new n_2(bindingContainer, data));
            ja.e_2 fetching = p0_2.a();
            fk.i_2 filtered = fetched.m(new qk.l_2<>(fetching)).e(n0_2.e).e(new h0_2(bindingContainer, 1));
            m9.b_2 responseConsumer = bindingContainer.j;
            // Fails fast with NullPointerException here, at chain assembly, if the consumer is
            // null, rather than later inside the chain.
            Objects.requireNonNull(responseConsumer);
            fk.i_2 consumed = filtered.e(new cf.l_2(responseConsumer));
            i1_2 responseListener = bindingContainer.k;
            Objects.requireNonNull(responseListener);
            campaigns = consumed.e(new m9.e0_2(responseListener)).d(m9.l0_2.c).k(qk.d_2.c);
        }
        return campaigns;
    }

    /**
     * Builds one q6.e_2.g_2 for each index from 0 to roleFlags.c - 1, pairing each index with
     * trackType at that index. trackType therefore needs at least roleFlags.c entries. If
     * roleFlags.c is 0, an empty list is returned.
     */
    @Override
    public List a(int trackGroupIndex, b6.e0_2 roleFlags, int[] trackType) {
        q6.e_2.d_2 definition = (q6.e_2.d_2) d;
        String callback = (String) e;
        com.google.common.collect.d0_2<Integer> ordering = q6.e_2.d;
        com.google.common.collect.a_2<Object> listDefault = com.google.common.collect.o_2.d;
        z.m_2.c(4, "initialCapacity");
        Object[] trackList = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < roleFlags.c) {
            q6.e_2.g_2 track = new q6.e_2.g_2(trackGroupIndex, roleFlags, trackIndex, definition, trackType[trackIndex], callback);
            int newSize = size + 1;
            // The array starts with room for 4 and grows only when full. For example, with
            // roleFlags.c = 5, the fifth track makes newSize 5 > 4, so the array is copied to the
            // capacity that m_2.b_2.a computes from 4 and 5.
            if (trackList.length < newSize) {
                trackList = Arrays.copyOf(trackList, com.google.common.collect.m_2.b_2.a(trackList.length, newSize));
            }
            trackList[size] = track;
            trackIndex++;
            size = newSize;
        }

        // Only the first size slots are used, so spare capacity left by growth never reaches the
        // list.
        return com.google.common.collect.o_2.I(trackList, size);
    }

    @Override
    public boolean test(Object target) {
        c1_2 sharedClient = d1_2.d;
        // Passes when d.b accepts the target, or when the target's H() is below the payload's a().
        // Because || short-circuits, H() and a() are not called once b returns true.
        return ((d1_2) d).b((b1_2) target, (q9.n_2) e) || ((b1_2) target).H() < ((q9.n_2) e).a();
    }

    @Override
    public Object then(Task task) {
        y9.p_2 cachedTask = (y9.p_2) d;
        String cacheKey = (String) e;
        // The key is removed while holding cachedTask's own monitor, so the change to b happens
        // under that lock. The incoming task is returned unchanged, so the continuation's result
        // is the same task.
        synchronized(cachedTask) {
            cachedTask.b.remove(cacheKey);
            return task;
        }
    }
}
