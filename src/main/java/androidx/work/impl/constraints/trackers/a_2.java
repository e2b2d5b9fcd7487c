/*
 * Wraps one of eleven deferred actions and its two operands in a Runnable: a constructor chosen by
 * argument types sets the tag c and the operands d and e, and run switches on c to cast them back.
 * Some branches hand both operands to static helpers. Others do more work inline: queuing an
 * analytics event and deciding between an immediate and a delayed flush, replacing a video surface
 * and releasing the old one, and running a Callable whose outcome completes a waiting object.
 */
package androidx.work.impl.constraints.trackers;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.applovin.exoplayer2.dispatch.g_2;
import com.applovin.exoplayer2.m.n_2;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.d_2;
import com.facebook.appevents.e_2;
import com.facebook.appevents.h_2;
import com.facebook.appevents.k_2;
import com.facebook.appevents.q_2;
import com.google.firebase.concurrent.e_2$a;
import com.google.firebase.database.core.f0_2;
import com.yandex.mobile.ads.impl.o2_2;
import com.yandex.mobile.ads.nativeads.t_2;

import crashshield.CrashShield;
import webview.presenter.actions.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import video.VideoTextureHolder;

import wrappers.ValueWrapper;

import intents.IntentReceiver;

/**
 * Runs one of several deferred actions, chosen by {@code c}, on the two captured values {@code d} and {@code e}.
 */
public final class a_2 implements Runnable {
    /**
     * Branch selector from 0 to 10, fixed by the constructor; tag 10 falls to the default branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    @Override
    public final void run() {
        // Each case trusts that the constructor which set c stored operands of the types cast
        // here.
        switch (c) {
            case 0:
                ConstraintTracker.a((List) d, (ConstraintTracker) e);
                return;
            case 1:
                g_2.a_2.c((g_2.a_2) d, (g_2) e);
                return;
            case 2:
                n_2.a_2.f((n_2.a_2) d, (String) e);
                return;
            case 3:
                // Tag 3 queues one event for its key and then decides how the queue gets flushed,
                // all inside the crash guard, which swallows any throwable.
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) d;
                d_2 appEvent = (d_2) e;
                h_2 instance = h_2.a;
                if (!CrashShield.isObjectCrashing(h_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        e_2 store = h_2.b;
                        // Only the lookup and the add are done under the store's lock; if no state
                        // exists for the key, the event is dropped.
                        synchronized (store) {
                            q_2 eventsState = store.p(accessTokenAppId);
                            if (eventsState != null) {
                                eventsState.a(appEvent);
                            }
                        }
                        // Flush right away once more than 100 events are pending, unless flushing is explicit only
                        if (k_2.c.b() == AppEventsLogger.FlushBehavior.EXPLICIT_ONLY || h_2.b.o() <= 100) {
                            // At most one delayed flush is pending: a new one is scheduled 15
                            // seconds out only when the pending handle is null. For example, 100
                            // queued events schedule a delayed flush, and 101 under automatic
                            // flushing flush at once.
                            if (h_2.d == null) {
                                h_2.d = h_2.c.schedule(h_2.e, 15, TimeUnit.SECONDS);
                            }
                            return;
                        }
                        h_2.d(FlushReason.EVENT_THRESHOLD);
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, h_2.class);
                        return;
                    }
                }
                return;
            case 4:
                com.google.android.exoplayer2.drm.e_2.a_2 dispatch = (com.google.android.exoplayer2.drm.e_2.a_2) d;
                ((com.google.android.exoplayer2.drm.e_2) e).E(dispatch.a, dispatch.b);
                return;
            case 5:
                VideoTextureHolder holder = (VideoTextureHolder) d;
                SurfaceTexture texture = (SurfaceTexture) e;
                // Tag 5 keeps the old texture and surface so they can be released after the swap.
                SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;
                Surface surface = new Surface(texture);
                // The new texture and surface are stored before listeners are told, so a listener
                // that reads the holder sees the new pair.
                holder.surfaceTexture = texture;
                holder.surface = surface;
                Iterator<VideoTextureHolder.Listener> it = holder.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onSurfaceChanged(surface);
                }
                // The old objects are released only after every listener has moved to the new
                // surface; on the first call both are null and nothing is released.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 6:
                Callable callable = (Callable) d;
                com.google.firebase.concurrent.e_2.b_2 completer = (com.google.firebase.concurrent.e_2.b_2) e;
                try {
                    // Tag 6 completes the outer object with the Callable's result, or with its
                    // Exception; the failure is recorded and not rethrown, so run returns normally
                    // either way.
                    Object call = callable.call();
                    ((e_2$a) completer).this$0.set(call);
                    return;
                } catch (Exception failure) {
                    ((e_2$a) completer).this$0.setException(failure);
                    return;
                }
            case 7:
                ((f0_2.b_2) d).a(((ValueWrapper) e).value);
                return;
            case 8:
                ((IntentReceiver) d).onIntent((Intent) e);
                return;
            case 9:
                com.yandex.mobile.ads.banner.b_2.A((com.yandex.mobile.ads.banner.g_2) d, (com.yandex.mobile.ads.banner.e_2) e);
                return;
            default:
                // Only the constructor taking the ad info and native ad sets tag 10, so the
                // default branch always receives those two types.
                t_2.e((o2_2) d, (t_2) e);
                return;
        }
    }

    /**
     * Each constructor fixes the tag that matches its argument types and stores both arguments in
     * d and e.
     */
    public a_2(g_2.a_2 callback, g_2 result) {
        this.c = 1;
        this.d = callback;
        this.e = result;
    }

    public a_2(n_2.a_2 listener, String name) {
        this.c = 2;
        this.d = listener;
        this.e = name;
    }

    public a_2(com.facebook.appevents.a_2 accessTokenAppId, d_2 appEvent) {
        this.c = 3;
        this.d = accessTokenAppId;
        this.e = appEvent;
    }

    public a_2(com.google.android.exoplayer2.drm.e_2.a_2 dispatch, com.google.android.exoplayer2.drm.e_2 target) {
        this.c = 4;
        this.d = dispatch;
        this.e = target;
    }

    public a_2(f0_2.b_2 listener, ValueWrapper wrapper) {
        this.c = 7;
        this.d = listener;
        this.e = wrapper;
    }

    public a_2(com.yandex.mobile.ads.banner.g_2 banner, com.yandex.mobile.ads.banner.e_2 listener) {
        this.c = 9;
        this.d = banner;
        this.e = listener;
    }

    public a_2(o2_2 adInfo, t_2 nativeAd) {
        this.c = 10;
        this.d = adInfo;
        this.e = nativeAd;
    }

    public a_2(List listeners, ConstraintTracker tracker) {
        this.c = 0;
        this.d = listeners;
        this.e = tracker;
    }

    public a_2(Callable callable, com.google.firebase.concurrent.e_2.b_2 completer) {
        this.c = 6;
        this.d = callable;
        this.e = completer;
    }

    public a_2(VideoTextureHolder holder, SurfaceTexture texture) {
        this.c = 5;
        this.d = holder;
        this.e = texture;
    }

    public a_2(IntentReceiver receiver, Intent intent) {
        this.c = 8;
        this.d = receiver;
        this.e = intent;
    }
}
