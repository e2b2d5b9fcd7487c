/*
 * Packs one of nine deferred actions together with its three arguments into a single Runnable, so
 * that each can be handed to an executor or handler and run later. Each constructor sets the
 * selector c to its own code from 0 to 8 and stores its arguments, in order, in d, e and f. run()
 * switches on c, casts the three slots back to the types that constructor took, and then performs
 * or delegates that action. Instances keep no shared state; every field is final and set once.
 */
package com.applovin.exoplayer2.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import checks.Preconditions2;

import com.facebook.FacebookRequestError;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.my.tracker.campaign.CampaignService;
import com.yandex.mobile.ads.impl.ao0;
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import crashshield.CrashShieldHandler;

import dispatch.Dispatcher;

import display.DisplayController;

import errors.NetworkError;
import errors.ServiceError;

import events.Event;

import java.util.Objects;
import java.util.Set;

import model.MessageContext;

import ondevice.InstallPingTracker;

import payload.EventPayload;

import util.Constants;

public final class c0_2 implements Runnable {
    // Selects which deferred action run() performs.
    public final int c;
    /**
     * Untyped argument slots. Their runtime types depend on c, so each cast in run() is valid only
     * for the constructor that set the matching code.
     */
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Code 1: the preferences file name and application id used by the one-time install ping.
     */
    public c0_2(Context context, String preferencesName, String applicationId) {
        this.c = 1;
        this.d = context;
        this.e = preferencesName;
        this.f = applicationId;
    }

    /**
     * Code 0: passed unchanged to the static helper on g_2.a_2.
     */
    public c0_2(g_2.a_2 callback, g_2 result, Exception exception) {
        this.c = 0;
        this.d = callback;
        this.e = result;
        this.f = exception;
    }

    /**
     * Code 2: the handler, login request and extras for the native login step.
     */
    public c0_2(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        this.c = 2;
        this.d = handler;
        this.e = request;
        this.f = extras;
    }

    /**
     * Code 4: the task and its handle, to be resubmitted on the holder's executor.
     */
    public c0_2(com.google.firebase.concurrent.d_2 executorHolder, Runnable runnable, com.google.firebase.concurrent.e_2.b_2 taskHandle) {
        this.c = 4;
        this.d = executorHolder;
        this.e = runnable;
        this.f = taskHandle;
    }

    public c0_2(com.my.target.l_2 loader, com.my.target.o_2 section, String value) {
        this.c = 6;
        this.d = loader;
        this.e = section;
        this.f = value;
    }

    public c0_2(CampaignService service, String value, Runnable callback) {
        this.c = 7;
        this.d = service;
        this.e = value;
        this.f = callback;
    }

    /**
     * Code 3: the event is queued and then published on the held dispatcher.
     */
    public c0_2(Dispatcher.DispatcherHolder dispatcherHolder, Event event, EventPayload eventPayload) {
        this.c = 3;
        this.d = dispatcherHolder;
        this.e = event;
        this.f = eventPayload;
    }

    /**
     * Code 8: the listener set, ad and error, forwarded to ao0.m.
     */
    public c0_2(Set listeners, VideoAd videoAd, InstreamAdPlayerError error) {
        this.c = 8;
        this.d = listeners;
        this.e = videoAd;
        this.f = error;
    }

    public c0_2(DisplayController.MessageDisplay messageDisplay, MessageContext messageContext, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason) {
        this.c = 5;
        this.d = messageDisplay;
        this.e = messageContext;
        this.f = errorReason;
    }

    @Override
    public final void run() {
        // If c does not match the constructor that filled d, e and f, the casts below throw
        // ClassCastException.
        switch (this.c) {
            case 0:
                g_2.a_2.a((g_2.a_2) this.d, (g_2) this.e, (Exception) this.f);
                return;
            case 1:
                Context context = (Context) this.d;
                String preferencesName = (String) this.e;
                String applicationId = (String) this.f;
                InstallPingTracker installPingTracker = InstallPingTracker.INSTANCE;
                // The whole ping is skipped while the crash guard has flagged InstallPingTracker.
                // Any throwable raised inside is handed to the guard instead of reaching the
                // thread that runs this task.
                if (!CrashShieldHandler.isObjectCrashing(InstallPingTracker.class)) {
                    try {
                        Preconditions2.checkParameter(context, "$context");
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, 0);
                        String preferenceKey = Preconditions2.preferenceKey(applicationId, "pingForOnDevice");
                        // getLong returns 0 for a missing key, so a send happens only when no ping
                        // is recorded for this application id. Any nonzero stored timestamp skips
                        // the send, which makes the install event go out once per id.
                        if (sharedPreferences.getLong(preferenceKey, 0) == 0) {
                            RemoteServiceWrapper remoteServiceWrapper = RemoteServiceWrapper.INSTANCE;
                            // The remote call has its own guard, so a failure there is absorbed
                            // and the timestamp below is still written. A failed send is therefore
                            // not retried.
                            if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                                try {
                                    Preconditions2.checkParameter(applicationId, "applicationId");
                                    remoteServiceWrapper.b(RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL, applicationId, kotlin.collections.u_2.c);
                                } catch (Throwable serviceThrowable) {
                                    CrashShieldHandler.handleThrowable(serviceThrowable, RemoteServiceWrapper.class);
                                }
                            }
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // Stores the wall-clock time in milliseconds. apply() writes
                            // asynchronously, so two runs that start close together can both find
                            // 0 and both send.
                            edit.putLong(preferenceKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, InstallPingTracker.class);
                    }
                }
                return;
            case 2:
                final NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.d;
                final LoginClient.Request request = (LoginClient.Request) this.e;
                final Bundle bundle = (Bundle) this.f;
                // Each parameter is checked before use, so a null here throws before any login
                // work starts.
                Preconditions2.checkParameter(nativeAppLoginMethodHandler, "this$0");
                Preconditions2.checkParameter(request, "$request");
                Preconditions2.checkParameter(bundle, "$extras");
                try {
                    // m runs before u. If m throws one of the caught errors, u is not called and
                    // the failure goes to t instead.
                    nativeAppLoginMethodHandler.m(request, bundle);
                    nativeAppLoginMethodHandler.u(request, bundle);
                    return;
                } catch (ServiceError serviceError) {
                    // A service failure is turned into a t call using fields read from the
                    // attached request error.
                    FacebookRequestError facebookRequestError = serviceError.requestError;
                    nativeAppLoginMethodHandler.t(request, facebookRequestError.f, facebookRequestError.c(), String.valueOf(facebookRequestError.d));
                    return;
                } catch (NetworkError error) {
                    // A network failure carries only a message, so the other two arguments to t
                    // are null.
                    nativeAppLoginMethodHandler.t(request, null, error.getMessage(), null);
                    return;
                }
            case 3:
                Dispatcher.DispatcherHolder dispatcherHolder = (Dispatcher.DispatcherHolder) this.d;
                Event event = (Event) this.e;
                EventPayload eventPayload = (EventPayload) this.f;
                Dispatcher dispatcher = dispatcherHolder.dispatcher;
                int sdkInt = Constants.SDK_INT;
                // The event is queued before it is published with its payload.
                dispatcher.queue(event);
                dispatcherHolder.dispatcher.publish(event, eventPayload);
                return;
            case 4:
                com.google.firebase.concurrent.d_2 executorHolder = (com.google.firebase.concurrent.d_2) this.d;
                Runnable runnable = (Runnable) this.e;
                com.google.firebase.concurrent.e_2.b_2 taskHandle = (com.google.firebase.concurrent.e_2.b_2) this.f;
                // The task and its handle are wrapped together and run on the holder's executor c,
                // not on the thread running this Runnable.
                executorHolder.c.execute(new androidx.window.layout.a_2(runnable, taskHandle));
                return;
            case 5:
                DisplayController.MessageDisplay messageDisplay = (DisplayController.MessageDisplay) this.d;
                MessageContext messageContext = (MessageContext) this.e;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.f;
                Objects.requireNonNull(messageDisplay);
                throw null;
            case 6:
                // Code 6: forwarded unchanged to the static helper on l_2.
                com.my.target.l_2.a((com.my.target.l_2) this.d, (com.my.target.o_2) this.e, (String) this.f);
                return;
            case 7:
                // Code 7: forwarded unchanged to CampaignService.a.
                CampaignService.a((CampaignService) this.d, (String) this.e, (Runnable) this.f);
                return;
            default:
                // Covers code 8 and any other code not listed above.
                ao0.m((Set) this.d, (VideoAd) this.e, (InstreamAdPlayerError) this.f);
                return;
        }
    }
}
