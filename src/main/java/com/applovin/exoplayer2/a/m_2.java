/*
 * Packs several small callbacks into one class: each constructor stores two captured values in d
 * and e and sets the tag c, and the callback methods cast d and e back to the types that
 * constructor took. Only onSuccess and invoke switch on c; a, apply, displayMessage, then and
 * execute ignore c and cast unconditionally. So each callback method works only on instances from
 * its matching constructor: tag 9 for a, 7 for apply, 6 for displayMessage, 8 for then and 4 for
 * execute. Otherwise the casts throw ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.applovin.exoplayer2.ak_2;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.protobuf.GeneratedMessageLite;
import com.yandex.mobile.ads.impl.a4_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.qw1;
import com.yandex.mobile.ads.impl.tc1;
import com.yandex.mobile.ads.impl.y3_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import e5.d1_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2, OnSuccessListener, b5.b_2.a_2, t6.q_2.a_2, FirebaseInAppMessagingDisplay, kk.f_2, Continuation, y3_2.a_2, dt0.a_2 {
    // Selects which wrapped call this instance performs; d and e hold its two captured values.
    public final int c;
    public final Object d;
    public final Object e;

    public m_2(b_2.a_2 owner, com.applovin.exoplayer2.c.e_2 value) {
        d = owner;
        e = value;
        c = 0;
    }

    public m_2(b_2.a_2 owner, ak_2 ak) {
        d = owner;
        e = ak;
        c = 1;
    }

    public m_2(m3.b_2 flow, j3.d_2 helper) {
        d = flow;
        e = helper;
        c = 2;
    }

    /**
     * Tag 9 instance; passes the stored player and video ad to a4_2.b.
     */
    @Override
    public void a() {
        final a4_2 player = (a4_2) d;
        final VideoAd videoAd = (VideoAd) e;
        a4_2.b(player, videoAd);
    }

    public m_2(a4_2 player, VideoAd videoAd) {
        d = player;
        e = videoAd;
        c = 9;
    }

    public m_2(l8_2.a_2 listener, String string) {
        d = listener;
        e = string;
        c = 10;
    }

    public m_2(l8_2.a_2 listener, qw1 value) {
        d = listener;
        e = value;
        c = 11;
    }

    public m_2(l8_2.a_2 listener, tc1 value) {
        d = listener;
        e = value;
        c = 12;
    }

    @Override
    public void onSuccess(Object o) {
        switch (c) {
            case 2: {
                m3.b_2 flow = (m3.b_2) d;
                j3.d_2 helper = (j3.d_2) e;
                AuthResult result = (AuthResult) o;
                // helper.a receives the application before the user and response are built and
                // handed to flow.d.
                helper.a(flow.getApplication());

                // Successfully signed in
                FirebaseUser firebaseUser = result.h0();
                String email = firebaseUser.getEmail();
                String name = firebaseUser.getDisplayName();
                Uri photoUri = firebaseUser.getPhotoUrl();

                // The provider id is fixed to "emailLink"; email, display name and photo come from
                // the signed-in user returned by result.h0().
                User user = new User("emailLink", email, null, name, photoUri, null);
                if (AuthUI.e.contains("emailLink") && TextUtils.isEmpty(null)) {
                    throw new IllegalStateException("Token cannot be null when using a non-email provider.");
                }
                // The response carries the user with a null token and false for its boolean flag,
                // and is delivered together with the original AuthResult.
                flow.d(new IdpResponse(user, null, null, false, null, null), result);

                break;
            }
            default:
                n3.b_2 handler = (n3.b_2) d;
                // Tag 3: forwards the IdpResponse captured at construction plus the AuthResult
                // received here.
                handler.d((IdpResponse) e, (AuthResult) o);
        }
    }

    public m_2(n3.b_2 handler, IdpResponse idpResponse) {
        d = handler;
        e = idpResponse;
        c = 3;
    }

    public m_2(z4.e_2 component, Map map) {
        d = component;
        e = map;
        c = 4;
    }

    public m_2(f5.b_2.a_2 listener, d1_2 value) {
        d = listener;
        e = value;
        c = 5;
    }

    public m_2(e9.a_2 display, Activity activity) {
        d = display;
        e = activity;
        c = 6;
    }

    public m_2(m9.f0_2 client, HashSet hashSet) {
        d = client;
        e = hashSet;
        c = 7;
    }

    public m_2(Context context, Intent intent) {
        d = context;
        e = intent;
        c = 8;
    }

    @Override
    public Object apply(Object o) {
        m9.f0_2 client = (m9.f0_2) d;
        HashSet hashSet = (HashSet) e;
        ja.b_2 existing = (ja.b_2) o;
        ja.b_2 defaultImpressions = m9.f0_2.c;

        Objects.requireNonNull(client);
        z.m_2.q("Existing impressions: " + existing.toString());

        GeneratedMessageLite.a_2 builder = ja.b_2.F();
        // An empty existing list or an empty hashSet yields an empty or unchanged copy
        // respectively; entry order is preserved.
        for (ja.a_2 item : existing.D()) {
            if (!hashSet.contains(item.E())) {
                builder.d();
                ja.b_2.C((ja.b_2) builder.d, item);
            }
        }
        ja.b_2 updated = (ja.b_2) builder.b();
        z.m_2.q(a.d_2.a("New cleared impression list: ").append(updated.toString()).toString());
        // The filtered list goes to client.a.b, and client.b(updated) is chained through c, so the
        // client also receives the same cleared list.
        return client.a.b(updated).c(() -> client.b(updated));
    }

    @Override
    public void displayMessage(q9.i_2 message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        e9.a_2 display = (e9.a_2) d;
        Activity activity = (Activity) e;
        // Only one message is held at a time: a non-null l means one is already active, so the new
        // trigger is dropped without touching the callbacks.
        if (display.l != null) {
            u.f_2.y("Active FIAM exists. Skipping trigger");
            return;
        }
        Objects.requireNonNull(display.c);
        // l and m are assigned before e(activity) runs, so the display step sees this message and
        // its callbacks.
        display.l = message;
        display.m = callbacks;
        display.e(activity);
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) d;
        Intent intent = (Intent) e;
        Object o = y9.f_2.b;
        // Short-circuiting means the result is unboxed only on Android O or later, where a null
        // result would throw. Result 402 there starts the y9.f_2.a(context, intent) path; any
        // other result, or an older platform, returns the original task unchanged.
        return (PlatformVersion.isAtLeastO() && (Integer) task.getResult() == 402) ? y9.f_2.a(context, intent).continueWith(y9.e_2.d, androidx.constraintlayout.core.state.d_2.instance0) : task;
    }

    @Override
    public Object execute() {
        z4.e_2 component = (z4.e_2) d;
        Map map = (Map) e;
        Objects.requireNonNull(component);

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            component.i.v(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public void invoke(Object o) {
        switch (c) {
            case 0:
                a_2.G((b_2.a_2) d, (com.applovin.exoplayer2.c.e_2) e, (b_2) o);
                break;
            case 1:
                a_2.g0((b_2.a_2) d, (ak_2) e, (b_2) o);
                break;
            case 5: {
                f5.b_2.a_2 listener = (f5.b_2.a_2) d;
                d1_2 value = (d1_2) e;
                ((f5.b_2) o).B();
                break;
            }
            case 10:
                mo_2.r((l8_2.a_2) d, (String) e, (l8_2) o);
                break;
            case 11:
                mo_2.O((l8_2.a_2) d, (qw1) e, (l8_2) o);
                break;
            // Tag 12 lands here, as would any tag not listed, whose d and e would then fail these
            // casts.
            default:
                mo_2.G((l8_2.a_2) d, (tc1) e, (l8_2) o);
                break;
        }
    }
}
