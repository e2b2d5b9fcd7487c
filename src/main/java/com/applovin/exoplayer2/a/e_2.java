/*
 * Bundles many one-shot callbacks into one final class: each constructor stores two captured
 * values in d and e and a case number in c, and the interface method the caller later triggers
 * casts them back to the types that constructor stored. Most methods serve a single case and
 * ignore c; only invoke(Object) and onSuccess branch on it. Calling a method on an instance built
 * for another case fails with ClassCastException at the first cast.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.an_2;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.xc1;
import com.yandex.mobile.ads.impl.yw0;

import e5.d1_2;
import e5.w1_2;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import m9.s0_2;
import app.barcode2.BarcodeEntity;

public final class e_2
        implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.l.p_2.b_2, com.facebook.internal.v_2.b_2, OnSuccessListener, b5.b_2.a_2,
        t6.q_2.a_2, kk.f_2, OnCompleteListener, Continuation, io.reactivex.a_2, dt0.a_2 {

    // Selects which of the merged callbacks this instance runs.
    public final int c;
    /**
     * Captured values whose types depend on c; d and e are always set together by the same
     * constructor and never change afterwards.
     */
    public final Object d;
    public final Object e;

    /**
     * Case 1 is read only by the two-argument invoke, which passes analytics and player on to
     * a_2.M together with the listener and its flags.
     */
    public e_2(a_2 analytics, an_2 player) {
        this.c = 1;
        this.d = analytics;
        this.e = player;
    }

    public e_2(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
        this.c = 0;
        this.d = eventTime;
        this.e = metadata;
    }

    public e_2(GetTokenLoginMethodHandler handler, LoginClient.Request request) {
        this.c = 2;
        this.d = handler;
        this.e = request;
    }

    public e_2(com.google.firebase.remoteconfig.internal.c_2 fetchHandler, Date fetchTime) {
        this.c = 12;
        this.d = fetchHandler;
        this.e = fetchTime;
    }

    /**
     * Case 14 has its own branch in invoke calling mo_2.V; case 15 below has none and reaches the
     * default branch, which calls mo_2.J.
     */
    public e_2(l8_2.a_2 eventTime, xc1.b_2 value) {
        this.c = 14;
        this.d = eventTime;
        this.e = value;
    }

    public e_2(l8_2.a_2 eventTime, yw0 value) {
        this.c = 15;
        this.d = eventTime;
        this.e = value;
    }

    public e_2(f5.b_2.a_2 eventTime, d1_2 value) {
        this.c = 6;
        this.d = eventTime;
        this.e = value;
    }

    public e_2(f5.b_2.a_2 eventTime, w1_2 value) {
        this.c = 5;
        this.d = eventTime;
        this.e = value;
    }

    public e_2(ExecutorService executor, com.google.firebase.database.core.f0_2.b_2 callback) {
        this.c = 8;
        this.d = executor;
        this.e = callback;
    }

    public e_2(m9.f0_2 client, ja.a_2 counter) {
        this.c = 9;
        this.d = client;
        this.e = counter;
    }

    /**
     * Case 10 is served by the else branch of onSuccess, so every c other than 3 that reaches
     * onSuccess is handled as an impression.
     */
    public e_2(s0_2 analyticsClient, q9.i_2 campaign) {
        this.c = 10;
        this.d = analyticsClient;
        this.e = campaign;
    }

    public e_2(n3.a_2 handler, AuthCredential credential) {
        this.c = 3;
        this.d = handler;
        this.e = credential;
    }

    public e_2(BarcodeEntity barcode, Context context) {
        this.c = 13;
        this.d = barcode;
        this.e = context;
    }

    public e_2(y9.d_2 service, Intent intent) {
        this.c = 11;
        this.d = service;
        this.e = intent;
    }

    public e_2(z4.e_2 source, u4.s_2 request) {
        this.c = 4;
        this.d = source;
        this.e = request;
    }

    /**
     * Writes the formatted barcode as a .csv file with type text/csv and then calls m() on the
     * emitter; any exception from formatting or saving is passed to n(e) instead of being thrown.
     */
    @Override
    public void a(fk.b_2 emitter) {
        BarcodeEntity barcode = (BarcodeEntity) this.d;
        Context context = (Context) this.e;
        BarcodeSaver saver = BarcodeSaver.INSTANCE;

        zc.a_2.h(barcode, "$barcode");
        zc.a_2.h(context, "$context");
        try {
            BarcodeSaver barcodeSaver = BarcodeSaver.INSTANCE;
            barcodeSaver.saveFile(context, barcode, barcodeSaver.formatBarcode(barcode), ".csv", "text/csv");
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception e) {
            ((ok.b_2.a_2) emitter).n(e);
        }
    }

    /**
     * Builds updated from current with counter written in through C, then returns
     * client.a.b(updated).c(...); the lambda holds the call to client.b(updated) until c runs it.
     */
    @Override
    public Object apply(Object obj) {
        m9.f0_2 client = (m9.f0_2) this.d;
        ja.a_2 counter = (ja.a_2) this.e;
        ja.b_2 current = (ja.b_2) obj;
        ja.b_2 defaultValue = m9.f0_2.c;
        Objects.requireNonNull(client);
        GeneratedMessageLite.a_2 builder = ja.b_2.G(current);
        builder.d();
        ja.b_2.C((ja.b_2) builder.d, counter);
        final ja.b_2 updated = (ja.b_2) builder.b();
        return client.a.b(updated).c(() -> client.b(updated));
    }

    @Override
    public Object execute() {
        z4.e_2 source = (z4.e_2) this.d;
        u4.s_2 request = (u4.s_2) this.e;
        return source.c.b(request);
    }

    /**
     * Only cases 0, 5, 6, 7 and 14 have their own branch; any other c, including 15, runs the
     * default, which casts d and e as l8_2.a_2 and yw0.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.d0((b_2.a_2) this.d, (com.applovin.exoplayer2.g.a_2) this.e, (b_2) obj);
                return;
            // Casting d and e first makes a case-5 call on a wrongly built instance fail before
            // S() runs.
            case 5: {
                f5.b_2.a_2 eventTime = (f5.b_2.a_2) this.d;
                w1_2 value = (w1_2) this.e;
                ((f5.b_2) obj).S();
                return;
            }
            case 6: {
                f5.b_2.a_2 eventTime = (f5.b_2.a_2) this.d;
                d1_2 value = (d1_2) this.e;
                ((f5.b_2) obj).j0();
                return;
            }
            case 7: {
                f5.b_2.a_2 eventTime = (f5.b_2.a_2) this.d;
                g5.d_2 value = (g5.d_2) this.e;
                ((f5.b_2) obj).u0();
                return;
            }
            case 14:
                mo_2.V((l8_2.a_2) this.d, (xc1.b_2) this.e, (l8_2) obj);
                return;
            default:
                mo_2.J((l8_2.a_2) this.d, (yw0) this.e, (l8_2) obj);
                return;
        }
    }

    /**
     * Hands the stored intent to service.a when the task finishes, on success or failure alike,
     * since the task is not inspected.
     */
    @Override
    public void onComplete(Task task) {
        y9.d_2 service = (y9.d_2) this.d;
        Intent intent = (Intent) this.e;
        int staticValue = y9.d_2.h;
        service.a(intent);
    }

    /**
     * Chooses by c, not by the type of obj: case 3 passes the stored credential to handler.c and
     * ignores the AuthResult, while every other case reads obj as a String.
     */
    @Override
    public void onSuccess(Object obj) {
        int kind = this.c;
        if (kind == 3) {
            n3.a_2 handler = (n3.a_2) this.d;
            AuthCredential authCredential = (AuthCredential) this.e;
            AuthResult authResult = (AuthResult) obj;
            handler.c(authCredential);
        } else {
            s0_2 analyticsClient = (s0_2) this.d;
            q9.i_2 campaign = (q9.i_2) this.e;
            String result = (String) obj;
            // The builder from analyticsClient.a(campaign, result) gets IMPRESSION_EVENT_TYPE, is
            // built into a CampaignAnalytics message, turned into bytes by t() and handed to
            // sink.b.
            s0_2.b_2 sink = analyticsClient.a_5;
            EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
            GeneratedMessageLite.a_2 builder = analyticsClient.a(campaign, result);
            builder.d();
            CampaignAnalytics.D((CampaignAnalytics) builder.d, eventType);
            byte[] bytes = ((CampaignAnalytics) builder.b()).t();
            sink.b(bytes);
        }
    }

    /**
     * Records a fetch outcome and returns the same task so the chain continues with it: success
     * writes status -1 and the fetch time, a ba.d_2 exception writes 2, any other exception writes
     * 1, and a failed task without an exception writes nothing; e.g. success with date at 1000 ms
     * stores -1 and 1000.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2) this.d;
        Date date = (Date) this.e;
        int[] staticTable = com.google.firebase.remoteconfig.internal.c_2.k;
        Objects.requireNonNull(fetchHandler);
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.h;
            // Each write holds the lock on metadata.b, so updates from different threads do not
            // interleave.
            synchronized (metadata.b) {
                // Only success updates the fetch time; both failure paths change the status alone.
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof ba.d_2) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * Does not look at c and always treats d and e as analytics and player, so it fits only
     * instances built with the case-1 constructor.
     */
    @Override
    public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.d, (an_2) this.e, (b_2) obj, flags);
    }
}
