/*
 * Funnels many unrelated callback interfaces through one object that holds a fixed integer kind
 * and a target. Each constructor stores one target type with one kind, and each callback casts
 * target to the type it expects. Callbacks shared by several targets switch on kind to choose the
 * cast and the behavior; the rest assume a single target type outright. A callback must therefore
 * reach an instance built by the matching constructor, or the cast throws ClassCastException. The
 * two final fields are set once and never change, so an instance carries no other state.
 */
package androidx.core.view.inputmethod;

import app.ads.AdManager;
import app.ads.CameraSettings;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.billing.BillingManager;

import com.applovin.exoplayer2.c.i_2;
import com.billing.freeTrial.FreeTrialActivity;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.f0_2;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.koushikdutta.quack.MemoizeFunc;
import com.koushikdutta.quack.QuackContext;
import com.my.target.a6_2;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.c7_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.d2_2;
import com.my.target.l_2;
import com.my.target.n0_2;
import com.my.target.n6_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.o3_2;
import com.my.target.r9_2;
import com.my.tracker.obfuscated.o_2;

import components.DeferredProvider;


import data.ResolutionRequiredException;
import data.Resource;

import deferred.EmptyProviderHandler;
import deferred.Provider;
import deferred.ProviderHandler;

import errors.AuthException;

import functions.ChatFragment;
import functions.Mapper;

import io.fenteno.ext.PLYProductViewResult;
import io.fenteno.ext.ProductViewResultListener;
import io.fenteno.models.PLYPlan;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import linking.LinkingHandler;

import playback.PlaybackListener;

import player.PlaybackInfo;
import player.Player;

import policy.AdPolicy;
import policy.ValueConsumer;

import scheduling.SchedulerInitializer;

import signin.SignInHandler;

import smartlock.SmartLockViewModel;

import store.PlacementHelper;

import sync.LogHelper;

import tokens.TokenResult;

import analytics.AnalyticsTracker;

import transport.TransportContext;

import widgets.ViewController;

/**
 * Shared callback implementation; {@code kind} is fixed by the constructor used and
 * selects how {@code target} is handled in callbacks that serve several targets.
 */
public final class TaggedDelegateListener implements InputConnectionCompat.OnCommitContentListener, i_2.a_2, ProductViewResultListener, OnFailureListener, OnCompleteListener, LogHelper.Action, PlacementHelper.Function, AdPolicy.Event, ValueConsumer, ProviderHandler, OnSuccessListener, ChatFragment, Mapper, Continuation, MemoizeFunc, l_2.b_2, n0_2.a_2, d2_2.a_2, r9_2.d_2, ViewController.Listener {
    /**
     * Set only by the constructors, one value from 0 to 24 per constructor; only apply, invoke,
     * onComplete, onFailure, onSuccess and the two a overloads that switch read it, and the other
     * callbacks ignore it.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match the cast in whichever
     * callback is invoked.
     */
    public final Object target;

    /**
     * Kind 7 selects the cursor-draining branch of apply.
     */
    public TaggedDelegateListener(PlacementHelper placementHelper) {
        this.kind = 7;
        this.target = placementHelper;
    }

    /**
     * Kind 0 is used by onCommitContent, which casts target to View.
     */
    public TaggedDelegateListener(View view) {
        this.kind = 0;
        this.target = view;
    }

    public TaggedDelegateListener(Fragment fragment) {
        this.kind = 23;
        this.target = fragment;
    }

    /**
     * Kind 1 is used by releaseOutputBuffer.
     */
    public TaggedDelegateListener(com.applovin.exoplayer2.i.d_2 codec) {
        this.kind = 1;
        this.target = codec;
    }

    /**
     * Kind 2 is used by onResult.
     */
    public TaggedDelegateListener(FreeTrialActivity freeTrialActivity) {
        this.kind = 2;
        this.target = freeTrialActivity;
    }

    /**
     * Kind 12 reaches the default branch of onSuccess.
     */
    public TaggedDelegateListener(f0_2.a_2 tokenListener) {
        this.kind = 12;
        this.target = tokenListener;
    }

    /**
     * Kind 15 is used by then, which only checks that this target is non-null.
     */
    public TaggedDelegateListener(com.google.firebase.messaging.e_2 messaging) {
        this.kind = 15;
        this.target = messaging;
    }

    /**
     * Kind 14 reaches the default branch of apply.
     */
    public TaggedDelegateListener(CampaignProto$ThickContent content) {
        this.kind = 14;
        this.target = content;
    }

    /**
     * Kind 17 selects the interstitial branch of the two-argument a.
     */
    public TaggedDelegateListener(BaseInterstitialAd interstitialAd) {
        this.kind = 17;
        this.target = interstitialAd;
    }

    /**
     * Kind 18 selects the c7_2 branch of the no-argument a.
     */
    public TaggedDelegateListener(c7_2 view) {
        this.kind = 18;
        this.target = view;
    }

    /**
     * Kind 21 reaches the default branch of the no-argument a, which finishes the activity.
     */
    public TaggedDelegateListener(MyTargetActivity activity) {
        this.kind = 21;
        this.target = activity;
    }

    /**
     * Kind 19 is used by a(boolean).
     */
    public TaggedDelegateListener(n6_2 view) {
        this.kind = 19;
        this.target = view;
    }

    /**
     * Kind 20 reaches the default branch of the two-argument a.
     */
    public TaggedDelegateListener(NativeAd nativeAd) {
        this.kind = 20;
        this.target = nativeAd;
    }

    /**
     * Kind 22 reaches the default branch of onComplete.
     */
    public TaggedDelegateListener(o_2.c_2 tracker) {
        this.kind = 22;
        this.target = tracker;
    }

    /**
     * Kind 3 selects the sign-in branch of onFailure.
     */
    public TaggedDelegateListener(SignInHandler signInHandler) {
        this.kind = 3;
        this.target = signInHandler;
    }

    /**
     * Kind 8 selects the player-error branch of invoke.
     */
    public TaggedDelegateListener(PlaybackInfo playbackInfo) {
        this.kind = 8;
        this.target = playbackInfo;
    }

    /**
     * Kind 9 reaches the default branch of invoke.
     */
    public TaggedDelegateListener(PlaybackListener.EventTime eventTime) {
        this.kind = 9;
        this.target = eventTime;
    }

    /**
     * Kind 10 is used by accept, which passes this exception to the consumer.
     */
    public TaggedDelegateListener(Exception exception) {
        this.kind = 10;
        this.target = exception;
    }

    /**
     * Kind 13 is used by test, which compares triggers against this name.
     */
    public TaggedDelegateListener(String eventName) {
        this.kind = 13;
        this.target = eventName;
    }

    /**
     * Kind 16 is used by process.
     */
    public TaggedDelegateListener(Method method) {
        this.kind = 16;
        this.target = method;
    }

    /**
     * Kind 4 reaches the else branch of onFailure.
     */
    public TaggedDelegateListener(LinkingHandler linkingHandler) {
        this.kind = 4;
        this.target = linkingHandler;
    }

    /**
     * Kind 5 selects the credential-saving branch of onComplete.
     */
    public TaggedDelegateListener(SmartLockViewModel viewModel) {
        this.kind = 5;
        this.target = viewModel;
    }

    /**
     * Kind 11 is used by enqueue.
     */
    public TaggedDelegateListener(DeferredProvider deferredProvider) {
        this.kind = 11;
        this.target = deferredProvider;
    }

    public TaggedDelegateListener(ViewController controller) {
        this.kind = 24;
        this.target = controller;
    }

    /**
     * Kind 6 is used by execute.
     */
    public TaggedDelegateListener(SchedulerInitializer initializer) {
        this.kind = 6;
        this.target = initializer;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // When the input method grants temporary read access, the permission must be requested
        // before the content URI can be read; if that request throws, returning false tells the
        // input method the content was not taken.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
        }
        // Wraps the single content URI with its description so receivers get it in the ClipData
        // form they already handle.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // Tagging the source as the input method lets receivers tell it from paste or drag, and
        // the link URI and extras travel with the payload.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // performReceiveContent returns whatever part was not consumed, so null means everything
        // was accepted and yields true; any remainder yields false.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 7 drains a cursor; every other kind falls to the default branch and returns
        // the stored content.
        switch (this.kind) {
            case 7:
                final PlacementHelper placementHelper = (PlacementHelper) this.target;
                Cursor cursor = (Cursor) obj;
                // Throws NullPointerException before any row is read if the target is null.
                Objects.requireNonNull(placementHelper);
                // Each row supplies an id from column 0 and a string from column 1, recorded as
                // dropped with MAX_RETRIES_REACHED; an empty cursor records nothing, and this
                // branch always returns null.
                while (cursor.moveToNext()) {
                    final int id = cursor.getInt(0);
                    final String string = cursor.getString(1);
                    placementHelper.recordDroppedEvent(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
                }
                break;
            default:
                // The Boolean argument is cast but does not change the result, which is always the
                // content passed to the constructor.
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) this.target;
                Boolean flag = (Boolean) obj;
                
                return content;
        }
        return null;
    }

    @Override
    public final Object execute() {
        SchedulerInitializer initializer = (SchedulerInitializer) this.target;
        // Each active context loaded from the store is handed to the scheduler with 1 as the
        // second argument; when no context is active nothing is scheduled, and the method always
        // returns null.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 8 forwards the stored playback error to a Player.Listener; every other kind treats
        // the argument as a PlaybackListener.
        switch (this.kind) {
            default:
                // The cast still fails fast if the target is not an EventTime, even though only
                // the listener is called.
                PlaybackListener.EventTime eventTime = (PlaybackListener.EventTime) this.target;
                ((PlaybackListener) obj).onPlaybackEvent();
                break;
            case 8:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                Player.Listener listener = (Player.Listener) obj;
                listener.onPlayerErrorChanged(playbackInfo.playbackError);
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 5 publishes a credential-save outcome; every other kind hands the tracker and the
        // task to a static helper.
        switch (this.kind) {
            default:
                o_2.b_2.b((o_2.c_2) this.target, task);
                break;
            case 5:
                SmartLockViewModel viewModel = (SmartLockViewModel) this.target;
                Objects.requireNonNull(viewModel);
                // A successful save publishes the response already held by the view model rather
                // than the task result.
                if (task.isSuccessful()) {
                    Resource success = Resource.forSuccess(viewModel.response);
                    viewModel.resultLiveData.setValue(success);
                    break;
                } else if (task.getException() instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) task.getException();
                    Resource<IdpResponse> resolutionRequired = Resource.forFailure(new ResolutionRequiredException(resolvableApiException.getResolution(), 100));
                    viewModel.resultLiveData.setValue(resolutionRequired);
                    break;
                } else {
                    // Any other failure is logged and published as an AuthException with code 0
                    // that keeps the original exception as its cause.
                    Log.w("SmartLockViewModel", "Non-resolvable exception: " + task.getException());
                    Resource<IdpResponse> failure = Resource.forFailure(new AuthException(0, "Error when saving credential.", task.getException()));
                    viewModel.resultLiveData.setValue(failure);
                    break;
                }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        int currentKind = this.kind;
        // Kind 3 publishes to the sign-in handler and every other kind to the linking handler;
        // both wrap the same exception in a failure Resource.
        if (currentKind == 3) {
            SignInHandler signInHandler = (SignInHandler) this.target;
            Objects.requireNonNull(signInHandler);
            Resource failure = Resource.forFailure(exception);
            signInHandler.resultLiveData.setValue(failure);
        } else {
            LinkingHandler linkingHandler = (LinkingHandler) this.target;
            Objects.requireNonNull(linkingHandler);
            Resource failure = Resource.forFailure(exception);
            linkingHandler.resultLiveData.setValue(failure);
        }
    }

    @Override
    public final void onResult(PLYProductViewResult result, PLYPlan plan) {
        FreeTrialActivity freeTrialActivity = (FreeTrialActivity) this.target;
        int flags = FreeTrialActivity.FLAGS_NONE;
        Objects.requireNonNull(freeTrialActivity);
        HashMap<String, String> hashMap = new HashMap<>();
        // With no plan the parameter map stays empty, so the result events logged below carry no
        // plan name, and a separate event records that the plan was null.
        if (plan != null) {
            hashMap.put("plan", plan.getName());
        } else {
            AnalyticsTracker.getInstance().logEvent("event_app_fenteno_plan_null", null);
        }
        switch (result) {
            // A purchase and a restore both mark the user premium through a synchronous commit,
            // but only when the billing editor exists; the redirect runs either way.
            case PURCHASED: {
                AnalyticsTracker.getInstance().logEvent("event_app_fenteno_result_purchased", hashMap);
                SharedPreferences.Editor editor2 = BillingManager.getInstance().prefsEditor;
                if (editor2 != null) {
                    editor2.putBoolean("fenteno_premium_user", true).commit();
                }
                freeTrialActivity.handleRedirect();
                break;
            }
            case RESTORED: {
                // Lowercasing a constant literal still yields an event name ending in
                // _result_restored.
                AnalyticsTracker.getInstance().logEvent("event_app_fenteno_result_" + "restored".toLowerCase(), hashMap);
                SharedPreferences.Editor editor = BillingManager.getInstance().prefsEditor;
                if (editor != null) {
                    editor.putBoolean("fenteno_premium_user", true).commit();
                }
                freeTrialActivity.handleRedirect();
                break;
            }
            // A cancellation logs a close event without parameters and does not redirect.
            case CANCELLED:
                AnalyticsTracker.getInstance().logEvent("event_app_fenteno_result_" + "close".toLowerCase(), null);
                break;
            default:
                break;
        }
        // Runs after every result, including ones no case matches, so the interstitial is
        // attempted even when a redirect has started.
        AdManager.getInstance().showInterstitialWithCallback(new androidx.work.impl.utils.a_2(freeTrialActivity), true, "fenteno_screen_closed");
    }

    @Override
    public final void onSuccess(Object obj) {
        // Every kind reaches the default branch, which treats the target as a token listener.
        switch (this.kind) {
            default:
                f0_2.a_2 tokenListener = (f0_2.a_2) this.target;
                // The token is forwarded after a cast to c_2, so a listener of another type throws
                // ClassCastException.
                String token = ((TokenResult) obj).token;
                ((com.google.firebase.database.core.c_2) tokenListener).a(token);
                break;
        }
    }

    @Override
    public final boolean test(Object obj) {
        boolean matched = true;
        // For the ON_FOREGROUND event, content whose F() is true matches at once, skipping the
        // trigger scan and the log line.
        if (((String) this.target).equals("ON_FOREGROUND") && ((CampaignProto$ThickContent) obj).F()) {
            return true;
        }
        // Scans the triggering conditions until one matches the stored name, either through
        // D().toString() or through C().D(); the first hit exits with matched still true.
        Iterator it = ((CampaignProto$ThickContent) obj).I().iterator();
        while (true) {
            if (it.hasNext()) {
                CommonTypesProto$TriggeringCondition condition = (CommonTypesProto$TriggeringCondition) it.next();
                if (!condition.D().toString().equals((String) this.target) && !condition.C().D().equals((String) this.target)) {
                    continue;
                } else {
                    break;
                }
            } else {
                // The list was exhausted without a hit, including when it is empty, so the content
                // does not match.
                matched = false;
                break;
            }
        }
        if (matched) {
            CameraSettings.log(String.format("The event %s is contained in the list of triggers", new Object[]{(String) this.target}));
        }
        return matched;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Throws NullPointerException if the target is null, before the task result is read.
        Objects.requireNonNull((com.google.firebase.messaging.e_2) this.target);
        // getResult with IOException.class rethrows an IOException from the task as is instead of
        // wrapping it.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            // Precedence is registration_id, then unregistered, then error; the first non-null of
            // the first two is returned.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String error = bundle.getString("error");
                    // An error of RST becomes INSTANCE_ID_RESET, any other error text is thrown as
                    // the message, and a bundle with none of the three keys is logged with a stack
                    // trace and reported as SERVICE_NOT_AVAILABLE.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }
            return string;
        }
        // A null bundle is reported the same way as a bundle with no usable key.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final void a() {
        // Kind 18 forwards to the stored c7_2; every other kind treats the target as an activity
        // and finishes it.
        switch (this.kind) {
            default:
                ((MyTargetActivity) this.target).finish();
                break;
            case 18:
                ((c7_2) this.target).a();
                break;
        }
    }

    @Override
    public final void enqueue(Provider provider) {
        DeferredProvider deferredProvider = (DeferredProvider) this.target;
        // Locks on the deferred provider, so the placeholder check and the enqueue happen as one
        // step with respect to other code that synchronizes on it.
        synchronized (deferredProvider) {
            // While the handler is still the empty placeholder, the provider is also kept in
            // pendingProviders; the handler's enqueue is called in both cases.
            if (deferredProvider.handler instanceof EmptyProviderHandler) {
                deferredProvider.pendingProviders.add(provider);
            }
            deferredProvider.handler.enqueue(provider);
        }
    }

    @Override
    public final void a(com.my.target.o_2 adResult, String str) {
        // Kind 17 passes the result to the interstitial ad as an o3_2; every other kind passes it
        // to the static NativeAd helper as an a6_2, so a result of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 17:
                ((BaseInterstitialAd) this.target).handleResult((o3_2) adResult, str);
                break;
            default:
                NativeAd.a((NativeAd) this.target, (a6_2) adResult, str);
                break;
        }
    }

    @Override
    public final void a(boolean flag) {
        // Forwards the flag together with the stored n6_2 to the static helper.
        n6_2.a((n6_2) this.target, flag);
    }

    @Override
    public final Object process() {
        // Hands the stored Method to QuackContext.X and returns its result.
        return QuackContext.X((Method) this.target);
    }

    @Override
    public final void releaseOutputBuffer(i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).a((com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public final void accept(Object obj) {
        ((e_2.a_2) obj).e((Exception) this.target);
    }
}
