/*
 * Each instance holds two values, d and e, plus an integer tag c that the chosen constructor sets.
 * The object can then be handed out as whichever callback interface that tag belongs to. When a
 * callback fires, it casts d and e back to the types of that constructor and passes them, often
 * with the callback's own argument, to one target call. Methods that serve several tags switch on
 * c, while single-purpose methods ignore c. A callback must be used only with the constructor that
 * fills d and e with its types, or the casts throw ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;

import app.barcode2.BarcodeEntity;

import analytics.PlaybackListener;

import appevents.ActivateAppLogger;
import appevents.SettingsFetcher;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.protobuf.GeneratedMessageLite;
import com.koushikdutta.quack.JavaObject;
import com.koushikdutta.quack.MemoizeFunc;
import com.my.target.f2_2;
import com.my.target.j2_2;
import com.my.target.m4_2;
import com.my.target.s9_2;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;
import com.yandex.mobile.ads.exo.metadata.Metadata;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.zw0;

import components.ComponentRuntime;

import crashshield.CrashShield;

import dbauth.TokenProvider;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

import exo.StreamFormat;

import fbsettings.SdkSettings;
import fbsettings.UserSettings;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import mediautil.ListenerRegistry;

import metrics.Dispatchers;

import model.InAppMessage;



import runtime.DeliveryContext;

import scheduling.WorkScheduler;

import signin.SignInHandler;

import source.LoadData;

import synchronization.SyncGuard;

import kotlin.jvm.internal.Intrinsics;

public final class i0_2 implements com.applovin.exoplayer2.l.p_2.a_2, SettingsFetcher.Callback, OnSuccessListener,
        SyncGuard.CriticalSection, ListenerRegistry.Event, DeferredComponent.Handler, MemoizeFunc,
        com.my.target.l_2.b_2, com.my.target.b0_2.d_2, io.reactivex.a_2, dt0.a_2 {
    // Selects which wrapped call the shared callback methods make.
    public final int c;
    /**
     * First captured value, whose runtime type depends on c, for example an event time for tags 0
     * and 1 or a settings object for tag 2.
     */
    public final Object d;
    /**
     * Second captured value, read together with d only by the callback that matches c.
     */
    public final Object e;

    /**
     * Tag 1: invoke later passes this event time and exception, plus the listener, to a_2.T.
     */
    public i0_2(b_2.a_2 eventTime, Exception error) {
        this.c = 1;
        this.d = eventTime;
        this.e = error;
    }

    /**
     * Tag 0: invoke later passes this event time and counters, plus the listener, to a_2.R.
     */
    public i0_2(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {
        this.c = 0;
        this.d = eventTime;
        this.e = counters;
    }

    /**
     * Tag 2: consumed by b(), which reads d and e without checking c.
     */
    public i0_2(com.facebook.internal.m_2 appSettings, String appId) {
        this.c = 2;
        this.d = appSettings;
        this.e = appId;
    }

    public i0_2(f2_2 presenter, m4_2 banner) {
        this.c = 12;
        this.d = presenter;
        this.e = banner;
    }

    public i0_2(s9_2 target, String value) {
        this.c = 13;
        this.d = target;
        this.e = value;
    }

    public i0_2(l8_2.a_2 eventTime, Metadata metadata) {
        this.c = 16;
        this.d = eventTime;
        this.e = metadata;
    }

    public i0_2(l8_2.a_2 eventTime, zw0 payload) {
        this.c = 15;
        this.d = eventTime;
        this.e = payload;
    }

    public i0_2(PlaybackListener.EventInfo eventInfo, LoadData loadData) {
        this.c = 6;
        this.d = eventInfo;
        this.e = loadData;
    }

    public i0_2(PlaybackListener.EventInfo eventInfo, Exception error) {
        this.c = 7;
        this.d = eventInfo;
        this.e = error;
    }

    public i0_2(Dispatchers dispatchers, InAppMessage message) {
        this.c = 10;
        this.d = dispatchers;
        this.e = message;
    }

    public i0_2(SignInHandler handler, IdpResponse response) {
        this.c = 3;
        this.d = handler;
        this.e = response;
    }

    public i0_2(DeferredComponent.Handler firstHandler, DeferredComponent.Handler secondHandler) {
        this.c = 8;
        this.d = firstHandler;
        this.e = secondHandler;
    }

    public i0_2(BarcodeEntity barcode, Context context) {
        this.c = 14;
        this.d = barcode;
        this.e = context;
    }

    public i0_2(WorkScheduler scheduler, DeliveryContext deliveryContext) {
        this.c = 4;
        this.d = scheduler;
        this.e = deliveryContext;
    }

    public i0_2(Constructor[] constructors, ArrayList arguments) {
        this.c = 11;
        this.d = constructors;
        this.e = arguments;
    }

    @Override
    public final void invoke(Object obj) {
        // Tags 0, 1, 5, 6, 7 and 15 are matched explicitly, and every other tag falls to the
        // default branch, which expects an l8_2.a_2 and a Metadata. An object built with
        // (l8_2.a_2, Metadata) gets c = 16 and therefore takes the default branch.
        switch (this.c) {
            case 0:
                a_2.R((b_2.a_2) this.d, (com.applovin.exoplayer2.c.e_2) this.e, (b_2) obj);
                break;
            case 1:
                a_2.T((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                break;
            case 5: {
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.d;
                StreamFormat format = (StreamFormat) this.e;
                ((PlaybackListener) obj).onFormatChanged();
                break;
            }
            // The casts still check d and e against this tag's types even though the listener call
            // takes no arguments, so a mismatch throws before the listener runs.
            case 6: {
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.d;
                LoadData loadData = (LoadData) this.e;
                ((PlaybackListener) obj).onLoadData();
                break;
            }
            case 7: {
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.d;
                Exception error = (Exception) this.e;
                ((PlaybackListener) obj).onError();
                break;
            }
            case 15:
                mo_2.C((l8_2.a_2) this.d, (zw0) this.e, (l8_2) obj);
                break;
            default:
                mo_2.R((l8_2.a_2) this.d, (Metadata) this.e, (l8_2) obj);
                break;
        }
    }

    @Override
    public void a(com.my.target.o_2 source, String value) {
        // Ignores c and assumes the tag 12 pair (f2_2, m4_2), and it also casts the incoming
        // source to j2_2.
        f2_2.b((f2_2) this.d, (m4_2) this.e, (j2_2) source, value);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Tag 3 completes sign-in with the stored IdpResponse and the AuthResult from the task,
        // and every other tag takes the analytics branch built for the tag 10 pair.
        switch (this.c) {
            case 3:
                ((SignInHandler) this.d).onSignInSuccess((IdpResponse) this.e, (AuthResult) obj);
                break;
            default: {
                // Builds an analytics record for the stored message and the id from the task,
                // marks it as a click event, serializes it to bytes and hands the bytes to the
                // dispatcher's sink.
                Dispatchers dispatchers = (Dispatchers) this.d;
                InAppMessage message = (InAppMessage) this.e;
                String id = (String) obj;
                Dispatchers.Sink sink = dispatchers.sink;
                EventType type = EventType.CLICK_EVENT_TYPE;
                GeneratedMessageLite.a_2 builder = dispatchers.newAnalyticsBuilder(message, id);
                builder.d();
                CampaignAnalytics.D((CampaignAnalytics) builder.d, type);
                byte[] bytes = ((CampaignAnalytics) builder.b()).t();
                sink.b(bytes);
                break;
            }
        }
    }

    /**
     * Tag 9: d() later registers a token listener built from this executor and this listener.
     */
    public i0_2(ExecutorService executorService, com.google.firebase.database.core.f0_2.b_2 listener) {
        this.c = 9;
        this.d = executorService;
        this.e = listener;
    }

    @Override
    public final void d(ComponentProvider provider) {
        // Tag 8 forwards the same provider to the first handler and then the second, in that
        // order, while any other tag treats the provider as supplying a TokenProvider.
        switch (this.c) {
            case 8: {
                DeferredComponent.Handler firstHandler = (DeferredComponent.Handler) this.d;
                DeferredComponent.Handler secondHandler = (DeferredComponent.Handler) this.e;
                DeferredComponent.Handler<Object> emptyHandler = ComponentRuntime.EMPTY_HANDLER;
                firstHandler.d(provider);
                secondHandler.d(provider);
                break;
            }
            default:
                ((TokenProvider) provider.get()).addTokenChangeListener(new e_2((ExecutorService) this.d, (com.google.firebase.database.core.f0_2.b_2) this.e));
                break;
        }
    }

    @Override
    public final void a() {
        // Ignores c and relies on the tag 13 pair (s9_2, String).
        s9_2.a((s9_2) this.d, (String) this.e);
    }

    /**
     * Logs app activation only when the settings are non-null with flag h set and the user's
     * auto-log setting reads enabled. For example, null settings or a failing UserSettings read
     * leaves activation unlogged. The whole body is skipped while ActivateAppLogger is marked as
     * crashing.
     */
    public void b() {
        com.facebook.internal.m_2 appSettings = (com.facebook.internal.m_2) this.d;
        String appId = (String) this.e;
        ActivateAppLogger logger = ActivateAppLogger.INSTANCE;
        if (!CrashShield.isObjectCrashing(ActivateAppLogger.class)) {
            try {
                // A null appId throws here, and the outer catch passes the throwable to
                // CrashShield instead of letting it propagate.
                Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean autoLogEnabled = false;
                boolean settingsAllow = appSettings != null && appSettings.h;
                SdkSettings sdkSettings = SdkSettings.INSTANCE;
                UserSettings userSettings = UserSettings.INSTANCE;
                if (!CrashShield.isObjectCrashing(UserSettings.class)) {
                    try {
                        userSettings.initialize();
                        autoLogEnabled = UserSettings.autoLogAppEvents.isEnabled();
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(throwable, UserSettings.class);
                    }
                }
                if (settingsAllow && autoLogEnabled) {
                    ActivateAppLogger.logActivateApp(appId);
                }
            } catch (Throwable throwable) {
                CrashShield.handleThrowable(throwable, ActivateAppLogger.class);
            }
        }
    }

    @Override
    public final Object process() {
        // Tag 11: passes the captured constructors and argument list to JavaObject.a and returns
        // its result unchanged.
        return JavaObject.a((Constructor[]) this.d, (ArrayList) this.e);
    }

    @Override
    public final Object execute() {
        // Tag 4: loads the event batch for the captured delivery context from the scheduler's
        // store and returns it.
        return ((WorkScheduler) this.d).eventStore.loadBatch((DeliveryContext) this.e);
    }

    @Override
    public final void a(fk.b_2 emitter) {
        BarcodeEntity barcode = (BarcodeEntity) this.d;
        Context context = (Context) this.e;
        BarcodeSaver saver = BarcodeSaver.INSTANCE;
        Intrinsics.checkNotNullParameter(barcode, "$barcode");
        Intrinsics.checkNotNullParameter(context, "$context");
        try {
            String json = saver.convertToJson(barcode.date, barcode.format, barcode.text).toString();
            Intrinsics.checkNotNullExpressionValue(json, "convertToJson(barcode.da\u2026 barcode.text).toString()");
            saver.saveFile(context, barcode, json, ".json", "application/json");
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception exception) {
            ((ok.b_2.a_2) emitter).n(exception);
        }
    }
}
