/*
 * One class stands in for many single-method callbacks, so each instance is a small closure: the
 * constructor overload picks the target object kept in d and a fixed tag kept in c. Methods that
 * serve several tags switch on c to pick the behaviour. Methods without a switch cast d straight
 * to one type, so they work only on instances built by the matching constructor; any other
 * instance throws ClassCastException. The largest branch builds the in-app messaging campaign
 * fetch, and the test method in this same class filters its cached responses for freshness.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.facebook.internal.FeatureManager;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.my.target.a6_2;
import com.my.target.d5_2;
import com.my.target.instreamads.InstreamAd;
import com.my.target.j2_2;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.q0_2;
import com.my.target.r0_2;
import com.my.target.v0_2;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.DateTimePickerButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.usecase.PermissionsHelper;
import com.yandex.mobile.ads.impl.wg_2;

import e5.g1_2;

import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import m9.h0_2;
import m9.i1_2;
import m9.n0_2;
import m9.o0_2;
import m9.p0_2;

import org.json.JSONArray;
import org.json.JSONException;

public final class d_2 implements
        com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.e.a_2.d_2,
        FeatureManager.Callback,
        OnSuccessListener,
        OnFailureListener,
        Continuation,
        b5.b_2.a_2,
        t6.q_2.a_2,
        u6.f_2.b_2.a_2,
        r9.a_2.a_3,
        kk.g_2,
        kk.f_2,
        OnCompleteListener,
        com.my.target.b0_2.e_2.a_2,
        v0_2.a_2,
        com.my.target.l_2.b_2,
        q0_2.a_2,
        a4.i_2.b_2,
        Toolbar.OnMenuItemClickListener,
        wg_2.a_2 {
    /**
     * Dispatch tag fixed by the constructor; the switch-based methods read it, and any value
     * without its own case falls to the default branch.
     */
    public final int c;
    /**
     * Target object the callbacks act on; its real type depends on c, and every method casts it
     * before use.
     */
    public final Object d;

    @Override
    public Object apply(Object value) {
        // Tag 15 builds the campaign pipeline for the trigger string passed as value; every other
        // tag, in practice the ThickContent constructor's tag 16, returns the stored content and
        // ignores value.
        switch (c) {
            case 15: {
                p0_2 streamManager = (p0_2) d;
                String trigger = (String) value;
                m9.g_2 cacheClient = streamManager.c;
                // The cached-response pipeline combines the client's in-memory callable with a
                // file read, then runs the result through the freshness filter and mapping steps
                // before it can serve campaigns.
                m9.e_2 cacheCallable = new m9.e_2(cacheClient);
                io.reactivex.internal.operators.maybe.a_2 cachedMaybe = new io.reactivex.internal.operators.maybe.a_2<>(cacheCallable);
                fk.i_2 fileMaybe = cacheClient.a.a(ja.e_2.H()).e(new c9.d_2(cacheClient));
                qk.r_2 cacheOrFile = new qk.r_2<>(cachedMaybe, fileMaybe);
                // Built with the m9.g_2 constructor, so the test method of this class decides
                // whether a cached response is still fresh enough to use.
                d_2 freshnessFilter = new d_2(cacheClient);
                fk.i_2 cachedCampaigns = new qk.e_2<>(cacheOrFile, freshnessFilter).d(new h0_2(cacheClient)).e(m9.i0_2.c).d(n0_2.d).k(qk.d_2.c);
                h0_2 cacheFallback = new h0_2(streamManager, 0);
                z.a_2 campaignFilter = new z.a_2(streamManager);
                j_2 triggerFilter = new j_2(streamManager, trigger);
                c0_2 contentMapper = c0_2.t;
                o0_2 fetchCampaigns = new o0_2(streamManager, trigger, campaignFilter, triggerFilter, contentMapper);
                fk.i_2 impressions = streamManager.g.a().d(m9.v_2.e).c(ja.b_2.E()).k(fk.i_2.i(ja.b_2.E()));
                // The installation id and the token (requested with false) are each adapted from a
                // Task into a maybe on streamManager.o, then zipped by pairCombiner so the service
                // fetch gets both values together.
                Task<String> idTask = streamManager.m.getId();
                Executor idExecutor = streamManager.o;
                g_2 idTaskSource = new g_2(idTask, idExecutor);
                qk.c_2 idMaybe = new qk.c_2<>(idTaskSource);
                Task<s9.g_2> tokenTask = streamManager.m.a(false);
                Executor tokenExecutor = streamManager.o;
                g_2 tokenTaskSource = new g_2(tokenTask, tokenExecutor);
                qk.c_2 tokenMaybe = new qk.c_2<>(tokenTaskSource);
                androidx.constraintlayout.core.state.h_2 pairCombiner = androidx.constraintlayout.core.state.h_2.y;
                io.reactivex.functions.Function zipFunction = Functions.toFunction(pairCombiner);
                fk.l_2[] sources = {idMaybe, tokenMaybe};
                io.reactivex.internal.operators.maybe.c_2 zipped = new io.reactivex.internal.operators.maybe.c_2<>(sources,
                        zipFunction);
                fk.q_2 scheduler = streamManager.f.a;
                // The zipped id and token must be moved onto a scheduler, so a missing one fails
                // at once with this message instead of later inside the chain.
                Objects.requireNonNull(scheduler, "scheduler is null");
                qk.m_2 zippedOnScheduler = new qk.m_2<>(zipped, scheduler);
                o_2 serviceFetch = new o_2(streamManager, zippedOnScheduler);
                i1_2 testDeviceHelper = streamManager.k;
                fk.f_2 result;
                // A fresh install bypasses the cache only on foreground events; otherwise test devices always do
                if (testDeviceHelper.c ? trigger.equals("ON_FOREGROUND") : testDeviceHelper.b) {
                    z.m_2.r(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            Boolean.valueOf(streamManager.k.b), Boolean.valueOf(streamManager.k.c)));
                    // Forced path: the impressions feed the service fetch, and its response goes
                    // straight to campaign filtering, with no cache lookup and no cache fallback.
                    qk.h_2 serviceResponse = new qk.h_2<>(impressions, serviceFetch);
                    qk.h_2 campaigns = new qk.h_2<>(serviceResponse, fetchCampaigns);
                    // Converts the maybe chain to the fk.f_2 result type, using the chain's own
                    // b() conversion when it offers one and wrapping it in qk.s_2 otherwise.
                    result = (Object) campaigns instanceof mk.b_2 ? ((mk.b_2) (Object) campaigns).b() : new qk.s_2<>(campaigns);
                } else {
                    z.m_2.q("Attempting to fetch campaigns using cache");
                    // The service fetch gets cacheFallback attached, and the whole service branch
                    // is paired with the cached campaigns the same way the memory cache is paired
                    // with the file read above.
                    fk.i_2 serviceFallback = new qk.h_2<>(impressions, serviceFetch).e(cacheFallback);
                    qk.r_2 cachedOrService = new qk.r_2<>(cachedCampaigns, serviceFallback);
                    qk.h_2 campaigns = new qk.h_2<>(cachedOrService, fetchCampaigns);
                    result = (Object) campaigns instanceof mk.b_2 ? ((mk.b_2) (Object) campaigns).b() : new qk.s_2<>(campaigns);
                }
                return result;
            }
            default: {
                return (CampaignProto$ThickContent) d;
            }
        }
    }

    /**
     * Valid only on the u6.f_2 constructor (tag 10); it stores the display's frame interval in
     * helper.k and 80 percent of it in helper.l.
     */
    public void b(Display display) {
        u6.f_2 helper = (u6.f_2) d;
        if (display != null) {
            // A 60 Hz display gives 1e9 / 60, truncated to 16666666 ns, so l becomes 16666666 * 80
            // / 100 = 13333332 ns.
            long refreshIntervalNs = (long) (1E09 / display.getRefreshRate());
            helper.k = refreshIntervalNs;
            helper.l = refreshIntervalNs * 80L / 100L;
        }
        else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get Long.MIN_VALUE + 1 instead of an interval.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    @Override
    public void d(r9.b_2 provider) {
        switch (c) {
            // Tag 11 attaches Crashlytics to the Analytics connector once the provider delivers
            // it; any other tag stores the provided value into the i8.a_2 target's b holder.
            case 11: {
                w7.a_2 analyticsHandler = (w7.a_2) d;
                x7.d_2 logger = x7.d_2.a;
                logger.b("AnalyticsConnector now available.");
                o7.a_2 connector = (o7.a_2) provider.get();
                y7.e_2 eventLogger = new y7.e_2(connector);
                w7.b_2 listener = new w7.b_2();
                // Registration under "clx" is tried first; a null handle means that origin was
                // refused, and only then is the "crash" origin tried.
                o7.a_2.a_3 handle = connector.e("clx", listener);
                if(handle == null) {
                    if(Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                    }

                    handle = connector.e("crash", listener);
                    if(handle != null) {
                        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                    }
                }

                if(handle != null) {
                    logger.b("Registered Firebase Analytics listener.");
                    y7.d_2 breadcrumbReceiver = new y7.d_2();
                    // The blocking receiver logs events through the connector and waits at most
                    // 500 ms.
                    y7.c_2 blockingReceiver = new y7.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);
                    // The lock on analyticsHandler covers both the replay of its stored breadcrumb
                    // handlers and the swap of both receivers, so code that locks the same object
                    // sees either the old pair or the new one.
                    synchronized(analyticsHandler) {
                        for (z7.a_2 breadcrumbHandler : analyticsHandler.d) {
                            breadcrumbReceiver.a(breadcrumbHandler);
                        }

                        listener.b = breadcrumbReceiver;
                        listener.a = blockingReceiver;
                        analyticsHandler.c = breadcrumbReceiver;
                        analyticsHandler.b = blockingReceiver;
                    }
                }
                else {
                    // Both origins returned null, so no receivers are installed and the handler
                    // keeps its previous ones.
                    logger.e("Could not register Firebase Analytics listener; a listener is already registered.");
                }

                return;
            }
            default: {
                ((i8.a_2) d).b.set((s7.a_2) provider.get());
                return;
            }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Valid only on the String constructor (tag 2); d names the report to load, and nothing
        // happens unless the feature check reports it enabled.
        String fileName = (String) d;
        int unusedFlag = x1.l_2.c;
        if(enabled) {
            try {
                q2.a_2 report = new q2.a_2(fileName);
                // A report is sent only when both b and c were read; a partial report is dropped
                // silently.
                if(report.b != null && report.c != null) {
                    m2.f_2.f(report.a, report.toString());
                }
            } catch (Exception e) {
                // unreadable report data is skipped
            }
        }
    }

    @Override
    public void invoke(Object receiver) {
        switch (c) {
            case 0: {
                // Tag 0 forwards to a_2.p with the stored listener; tag 8 reads this$0.K from the
                // player callback; any other tag calls d0 on the receiver and does not use d.
                a_2.p((b_2.a_2) d, (b_2) receiver);
                return;
            }
            case 8: {
                e5.g0_2.c_2 playerCallback = (e5.g0_2.c_2) d;
                ((g1_2.d_2) receiver).onMediaMetadataChanged(playerCallback.this$0.K);
                return;
            }
            default: {
                ((f5.b_2) receiver).d0();
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The Intent from the tag 19 constructor is passed on whether the task succeeded or
        // failed.
        y9.x_2.a(((Intent) d));
    }

    @Override
    public void onFailure(Exception exception) {
        switch (c) {
            case 4: {
                l3.b_2 viewModel = (m3.b_2) d;
                // Tag 4 posts the exception, wrapped by c3.f_2.a, to the view model's c value; any
                // other tag treats d as an emitter.
                viewModel.c.setValue(c3.f_2.a(exception));
                return;
            }
            default: {
                qk.c_2.a_2 emitter = (qk.c_2.a_2) (fk.j_2) d;
                // The emitter gets n with the exception first and only then m.
                emitter.n(exception);
                emitter.m();
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Valid only on the CreateBarcodeActivity constructor (tag 27); the click is reported as
        // handled for every item id, including ones matched by no branch.
        CreateBarcodeActivity activity = (CreateBarcodeActivity) d;
        int itemId = item.getItemId();
        if(itemId == R.id.item_contacts) {
            z.m_2.l(activity);
            // Request code 101 is the code the activity gets back with the permission result.
            PermissionsHelper.INSTANCE.requestPermissions(activity, CreateBarcodeActivity.CONTACTS_PERMISSIONS, 101);
        }
        else if(itemId == R.id.item_create_barcode) {
            activity.createBarcode(activity.getCurrentFragment().getBarcodeSchema(), false);
        }
        else if(itemId == R.id.item_phone) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("vnd.android.cursor.dir/phone_v2");
            // Starts a contact pick limited to phone entries, with request code 1.
            activity.startActivityForResultIfExists(intent, 1);
        }

        return true;
    }

    @Override
    public void onSuccess(Object value) {
        // Valid only on the d3.l_2 constructor (tag 3); it turns the sign-in result into an
        // IdpResponse that carries only the provider id and email.
        l3.e_2 handler = (d3.l_2) d;
        AuthResult result = (AuthResult) value;
        String providerId = result.getCredential().d1();
        String email = result.h0().getEmail();
        User user = new User(providerId, email, null, null, null, null);
        if(AuthUI.e.contains(providerId) && TextUtils.isEmpty(null)) {
            throw new IllegalStateException("Token cannot be null when using a non-email provider.");
        }

        if(providerId.equals("twitter.com") && TextUtils.isEmpty(null)) {
            throw new IllegalStateException("Secret cannot be null when using the Twitter provider.");
        }

        handler.d(new IdpResponse(user, null, null, false, null, null), result);
    }

    @Override
    public boolean test(Object value) {
        // Valid only on the m9.g_2 constructor (tag 14); it returns true when a cached campaign
        // response may still be served.
        m9.g_2 cacheClient = (m9.g_2) d;
        ja.e_2 response = (ja.e_2) value;
        long expiration = response.E();
        long now = cacheClient.c.a();
        // The cache file matters only when the response has no expiration; a nonzero expiration
        // decides alone.
        File cacheFile = new File(cacheClient.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        boolean fresh = false;
        if(expiration != 0L) {
            if(now < expiration) {
                fresh = true;
            }

            return fresh;
        }

        // A response without an expiration and without a cache file counts as fresh.
        if(!cacheFile.exists()) {
            return true;
        }

        // without an expiration the cache file stays valid for one day
        long lastModified = cacheFile.lastModified();
        // For example, a file modified at 1,000,000 ms stays fresh until 1,000,000 + 86,400,000 =
        // 87,400,000 ms, so a check at 80,000,000 ms returns true.
        if(now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
            fresh = true;
        }

        return fresh;
    }

    @Override
    public Object then(Task task) {
        switch (c) {
            case 5: {
                AuthResult fallback = (AuthResult) d;
                // Tag 5 never fails: a failed task yields the AuthResult given to the constructor
                // instead of the task's result.
                return task.isSuccessful() ? ((AuthResult) task.getResult()) : fallback;
            }
            case 12: {
                TaskCompletionSource source = (TaskCompletionSource) d;
                ExecutorService executor = com.google.firebase.crashlytics.internal.common.l0_2.a;
                if(task.isSuccessful()) {
                    // Tag 12 copies the task's outcome into the source; the try variants leave an
                    // already completed source unchanged instead of throwing.
                    source.trySetResult(task.getResult());
                }
                else {
                    Exception exception = task.getException();
                    // A failed task must carry an exception, so a null one throws
                    // NullPointerException here.
                    Objects.requireNonNull(exception);
                    source.trySetException(exception);
                }

                return null;
            }
            default: {
                // Every other tag, in practice the remote config constructor's tag 20, handles
                // activation and returns true for any successful task, even when the experiment
                // update below fails.
                com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) d;
                boolean activated;
                if(task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.a_2 fetchedCache = remoteConfig.d;
                    synchronized(fetchedCache) {
                        // The fetched-cache task is reset to a completed null result, and the
                        // backing file is deleted under the storage lock.
                        fetchedCache.c = Tasks.forResult(null);
                    }

                    ca.c_2 storage = fetchedCache.b;
                    synchronized(storage) {
                        storage.a.deleteFile(storage.b);
                    }

                    if(task.getResult() != null) {
                        JSONArray experiments = ((com.google.firebase.remoteconfig.internal.b_2) task.getResult()).d;
                        if(remoteConfig.b != null) {
                            try {
                                // Experiment parse failures and update failures are logged, not
                                // thrown, so activation still reports success.
                                List<Map<String, String>> experimentList = com.google.firebase.remoteconfig.a_2.e(experiments);
                                remoteConfig.b.e(experimentList);
                            }
                            catch(JSONException exception) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", exception);
                            }
                            catch(l7.a_2 exception) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception);
                            }
                        }
                    }
                    else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                    activated = true;
                }
                else {
                    activated = false;
                }

                return activated;
            }
        }
    }

    /**
     * Each constructor pairs one target type with one tag in c, and the methods choose their
     * behaviour from that tag.
     */
    public d_2(a5.d_2 target) {
        c = 6;
        d = target;
    }

    public d_2(Intent target) {
        c = 19;
        d = target;
    }

    public d_2(b_2.a_2 target) {
        c = 0;
        d = target;
    }

    public d_2(com.applovin.exoplayer2.e.p_2 target) {
        c = 1;
        d = target;
    }

    public d_2(TaskCompletionSource target) {
        c = 12;
        d = target;
    }

    public d_2(AuthResult target) {
        c = 5;
        d = target;
    }

    public d_2(com.google.firebase.remoteconfig.a_2 target) {
        c = 20;
        d = target;
    }

    public d_2(CampaignProto$ThickContent target) {
        c = 16;
        d = target;
    }

    public d_2(com.my.target.b0_2 target) {
        c = 21;
        d = target;
    }

    public d_2(d5_2.e_2 target) {
        c = 22;
        d = target;
    }

    public d_2(InstreamAd target) {
        c = 23;
        d = target;
    }

    public d_2(NativeBannerAd target) {
        c = 24;
        d = target;
    }

    public d_2(r0_2 target) {
        c = 25;
        d = target;
    }

    public d_2(DateTimePickerButton target) {
        c = 26;
        d = target;
    }

    public d_2(CreateBarcodeActivity target) {
        c = 27;
        d = target;
    }

    public d_2(com.yandex.mobile.ads.exo.offline.e_2 target) {
        c = 28;
        d = target;
    }

    public d_2(d3.l_2 target) {
        c = 3;
        d = target;
    }

    public d_2(e5.g0_2.c_2 target) {
        c = 8;
        d = target;
    }

    public d_2(f5.b_2.a_2 target) {
        c = 9;
        d = target;
    }

    public d_2(fk.j_2 target) {
        c = 17;
        d = target;
    }

    public d_2(i8.a_2 target) {
        c = 13;
        d = target;
    }

    public d_2(String target) {
        c = 2;
        d = target;
    }

    public d_2(m3.b_2 target) {
        c = 4;
        d = target;
    }

    public d_2(m9.g_2 target) {
        c = 14;
        d = target;
    }

    public d_2(p0_2 target) {
        c = 15;
        d = target;
    }

    public d_2(u6.f_2 target) {
        c = 10;
        d = target;
    }

    public d_2(w7.a_2 target) {
        c = 11;
        d = target;
    }

    @Override
    public void a() {
        switch (c) {
            case 21:
                // Tag 21 calls the static b0_2.g on the stored target; any other tag calls a() on
                // the stored r0_2 (tag 25).
                com.my.target.b0_2.g((com.my.target.b0_2) d);
                return;
            default:
                ((r0_2) d).a();
                return;
        }
    }

    @Override
    public void a(long length, long bytesCached, long newBytesCached) {
        // Valid only on the tag 28 constructor; the three counts go unchanged to the static
        // handler with the stored target.
        com.yandex.mobile.ads.exo.offline.e_2.a((com.yandex.mobile.ads.exo.offline.e_2) d, length, bytesCached, newBytesCached);
    }

    @Override
    public void a(com.my.target.o_2 response, String error) {
        switch (c) {
            case 23:
                // Tag 23 passes the response as j2_2 to InstreamAd; any other tag passes it as
                // a6_2 to NativeBannerAd, so the response must match the ad kind.
                InstreamAd.a((InstreamAd) d, (j2_2) response, error);
                return;
            default:
                NativeBannerAd.a((NativeBannerAd) d, (a6_2) response, error);
                return;
        }
    }

    @Override
    public void d() {
        ((d5_2.e_2) d).a();
    }

    @Override
    public Object execute() {
        // Valid only on the a5.d_2 constructor (tag 6).
        return ((a5.d_2) d).H();
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Valid only on the tag 1 constructor; the time is passed through to the stored target's
        // a.
        return ((com.applovin.exoplayer2.e.p_2) d).a(timeUs);
    }
}
