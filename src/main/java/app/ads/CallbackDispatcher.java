/*
 * Routes callbacks from many unrelated listener interfaces through one final class, with the
 * constructor overload choosing a numeric kind and a target object. Each interface method casts
 * the target to the type that belongs to the kinds it serves. Some methods switch on kind and
 * treat every other kind as their default case, so a method must only be called on an instance
 * built with a kind it handles; any other kind fails the cast with ClassCastException. Kind 0
 * starts the remote config fetch that RemoteConfigFetchListener finishes. Other kinds forward task
 * results, ad load results, auth outcomes and toolbar clicks into their targets.
 */
package app.ads;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import b6.u_2;

import com.applovin.exoplayer2.c0_2;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.internal.common.l0_2;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.my.target.InstreamResearch;
import com.my.target.a6_2;
import com.my.target.l2_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.u2_2;
import com.my.target.w2_2;
import com.my.target.y6_2;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeImageActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

import e5.g1_2;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function1;

import m9.f0_2;
import m9.k0_2;
import m9.p0_2;
import m9.z0_2;

// One callback class shared by many listeners; kind selects the target type and the behaviour.
public final class CallbackDispatcher implements threading.MainThreadRunner.Callback, com.applovin.exoplayer2.l.p_2.a_2,
        OnSuccessListener, OnCompleteListener, OnFailureListener, b5.b_2.a_2,
        a5.k_2.b_2, t6.q_2.a_2, u_2.a_2,
        h5.h_2.a_2, r9.a_2.a_3, Continuation,
        kk.f_2, u2_2.b_2, y6_2.a_2,
        com.my.target.l_2.b_2, Toolbar.OnMenuItemClickListener,
        kk.g_2 {
    /**
     * Fixed by the constructor from the argument's static type, so overload resolution alone
     * decides which interface methods this instance can serve.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match the kind or the casts in the
     * handlers throw.
     */
    public final Object target;

    public CallbackDispatcher(a5.c_2 target) {
        this.kind = 6;
        this.target = target;
    }

    public CallbackDispatcher(a5.k_2 target) {
        this.kind = 7;
        this.target = target;
    }

    public CallbackDispatcher(com.applovin.exoplayer2.a.b_2.a_2 target) {
        this.kind = 1;
        this.target = target;
    }

    /**
     * Kind 12 is read only by then(), which copies a finished Task's outcome into this source.
     */
    public CallbackDispatcher(TaskCompletionSource target) {
        this.kind = 12;
        this.target = target;
    }

    /**
     * Kind 13 is the default branch of onFailure, which also requires the target to be a
     * com.google.firebase.database.core.c_2 instance.
     */
    public CallbackDispatcher(com.google.firebase.database.core.f0_2.a_2 target) {
        this.kind = 13;
        this.target = target;
    }

    public CallbackDispatcher(InstreamResearch target) {
        this.kind = 16;
        this.target = target;
    }

    public CallbackDispatcher(l2_2 target) {
        this.kind = 17;
        this.target = target;
    }

    public CallbackDispatcher(NativeAd target) {
        this.kind = 18;
        this.target = target;
    }

    public CallbackDispatcher(NativeBannerAd target) {
        this.kind = 19;
        this.target = target;
    }

    public CallbackDispatcher(BarcodeImageActivity target) {
        this.kind = 20;
        this.target = target;
    }

    public CallbackDispatcher(d3.a_2 target) {
        this.kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(d3.l_2 target) {
        this.kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(h6.c_2 target) {
        this.kind = 10;
        this.target = target;
    }

    public CallbackDispatcher(j5.n_2 target) {
        this.kind = 9;
        this.target = target;
    }

    /**
     * Kind 8 is the default branch of invoke, so the list is handed to listeners as the cue list.
     */
    public CallbackDispatcher(List target) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Kind 21 is read only by test(), which applies the function and unboxes its Boolean result.
     */
    public CallbackDispatcher(Function1 target) {
        this.kind = 21;
        this.target = target;
    }

    public CallbackDispatcher(m3.e_2 target) {
        this.kind = 4;
        this.target = target;
    }

    public CallbackDispatcher(p0_2 target) {
        this.kind = 14;
        this.target = target;
    }

    public CallbackDispatcher(z0_2 target) {
        this.kind = 15;
        this.target = target;
    }

    public CallbackDispatcher(n3.b_2 target) {
        this.kind = 5;
        this.target = target;
    }

    public CallbackDispatcher(x7.b_2 target) {
        this.kind = 11;
        this.target = target;
    }

    public CallbackDispatcher(AdManager target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        // Only kind 1 is handled here; every other kind falls through and treats target as a List,
        // so only kind 8 reaches that path safely.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b_2.a_2) this.target,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;

        }
        // The same list object is passed to each listener on every invocation.
        List cues = (List) this.target;
        ((g1_2.d_2) listener).onCues(cues);
        return;
    }

    /**
     * Kind 0 only. Records the time in lastConfigFetchTime, rebuilds the remote config settings
     * and starts the fetch; RemoteConfigFetchListener handles its completion.
     */
    @Override
    public void run() {
        AdManager manager = (AdManager) this.target;

        manager.lastConfigFetchTime = System.currentTimeMillis();
        manager.remoteConfig = com.google.firebase.remoteconfig.a_2.b();
        ba.f_2.b_2 settingsBuilder = new ba.f_2.b_2();
        long conf;
        // Debug builds pass 300 to settingsBuilder.b, other builds pass 10800.
        if (AdManager.isDebug)
            conf = 300L;
        else
            conf = 10800L;
        settingsBuilder.b(conf);
        ba.f_2 settings = settingsBuilder.a();
        com.google.firebase.remoteconfig.a_2 remoteConfig = manager.remoteConfig;
        // Submits ba.a_2 with the new settings to the executor held in remoteConfig.c; the Task
        // this returns is not kept or awaited.
        Tasks.call(remoteConfig.c, new ba.a_2(remoteConfig, settings));
        Task task = manager.remoteConfig.a();
        // The listener gets the manager so it can write the fetched ad settings back into it and
        // call initAds.
        RemoteConfigFetchListener remoteConfigFetchListener = new RemoteConfigFetchListener(manager);
        task.addOnCompleteListener(remoteConfigFetchListener);
    }

    @Override
    public void d(r9.b_2 provider) {
        // Kind 11 stores the provider's value into nativeComponent.b; every other kind is treated
        // as kind 15 and stores it into holder.a.
        switch (kind) {
            case 11:
                x7.b_2 nativeComponent = (x7.b_2) this.target;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3))
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable) null);
                nativeComponent.b.set((x7.a_2) provider.get());
                return;

        }
        z0_2 holder = (z0_2) this.target;
        holder.a = provider.get();
    }

    @Override
    public Object execute() {
        return ((a5.c_2) this.target).u();
    }

    @Override
    public Object apply(Object input) {
        // Kind 7 walks a cursor; every other kind is treated as kind 14 and builds a reactive
        // chain from the campaign content.
        switch (kind) {
            case 7:
                a5.k_2 eventStore = (a5.k_2) this.target;
                Cursor cursor = (Cursor) input;
                r4.b_2 encoding = a5.k_2.h;
                // Reads column 0 as an int and column 1 as a string for each row and passes both
                // to eventStore.v with reason MESSAGE_TOO_OLD; it returns null once the cursor has
                // no rows left, including when it is empty from the start.
                while (true) {
                    if (!cursor.moveToNext())
                        return null;
                    int i = cursor.getInt(0);
                    String value = cursor.getString(1);
                    eventStore.v(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, value);
                }
        }
        p0_2 inAppMessaging = (p0_2) this.target;
        CampaignProto$ThickContent content = (CampaignProto$ThickContent) input;
        fk.i_2 result;
        // When content.F() is true the content is wrapped directly, and the store lookup below is
        // skipped.
        if (content.F()) {
            result = new qk.l_2<>(content);
        } else {
            f0_2 store = inAppMessaging.g;
            String payloadId;
            // The id to match comes from the vanilla payload when the payload case is
            // VANILLA_PAYLOAD, and from content.E() for every other case.
            if (content.G().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                payloadId = content.J().D();
            } else {
                payloadId = content.E().D();
            }
            // Stored entries pass through three mapping stages before each item is compared
            // against payloadId.
            fk.i_2 stored = store.a();
            androidx.constraintlayout.core.state.d_2 firstFunction = androidx.constraintlayout.core.state.d_2.instance14;
            io.reactivex.internal.operators.maybe.b_2 mapped =
                    new io.reactivex.internal.operators.maybe.b_2<>(stored, firstFunction);
            androidx.constraintlayout.core.state.f_2 secondFunction = androidx.constraintlayout.core.state.f_2.o;
            rk.a_2 flattened = new rk.a_2<>(mapped, secondFunction);
            androidx.constraintlayout.core.state.e_2 thirdFunction = androidx.constraintlayout.core.state.e_2.instance15;
            io.reactivex.internal.operators.observable.n_2 items =
                    new io.reactivex.internal.operators.observable.n_2<>(flattened, thirdFunction);
            // A null payloadId throws NullPointerException here, while the chain is being built
            // and before anything subscribes.
            Objects.requireNonNull(payloadId, "element is null");
            io.reactivex.functions.Predicate equalsPayloadId = Functions.equalsWith(payloadId);
            io.reactivex.internal.operators.observable.b_2 matches =
                    new io.reactivex.internal.operators.observable.b_2<>(items, equalsPayloadId);
            k0_2 resultMapper = k0_2.c;
            io.reactivex.internal.operators.single.c_2 single =
                    new io.reactivex.internal.operators.single.c_2<>(matches, resultMapper);
            // A FALSE value is supplied through Functions.justFunction to the k_2 stage; the chain then
            // filters with c0_2 and maps back to this content.
            fk.r_2 fallback = fk.r_2.d(Boolean.FALSE);
            io.reactivex.functions.Function fallbackFunction = Functions.justFunction(fallback);
            io.reactivex.internal.operators.single.k_2 withFallback =
                    new io.reactivex.internal.operators.single.k_2<>(single, fallbackFunction);
            // c9.d_2 keeps the content so the stage it wraps can refer to this campaign.
            c9.d_2 logger = new c9.d_2(content);
            io.reactivex.internal.operators.single.e_2 logged =
                    new io.reactivex.internal.operators.single.e_2<>(withFallback, logger);
            c0_2 filterFunction = c0_2.o;
            qk.f_2 filtered = new qk.f_2<>(logged, filterFunction);
            // The final stage maps a surviving value back to this same content object, so the
            // Maybe emits the content or nothing.
            com.applovin.exoplayer2.a.d_2 toContent = new com.applovin.exoplayer2.a.d_2(content);
            result = new io.reactivex.internal.operators.maybe.b_2<>(filtered, toContent);
        }
        return result;
    }

    @Override
    public void a() {
        // Kind 17 only; the static l2_2.a receives the target.
        l2_2.a((l2_2) this.target);
    }

    @Override
    public void a(com.my.target.o_2 data, String error) {
        // Kinds 16 and 18 are matched explicitly; every other kind is treated as kind 19. Kind 16
        // casts data to w2_2, while 18 and 19 cast it to a6_2.
        switch (kind) {
            case 16:
                InstreamResearch.a((InstreamResearch) this.target, (w2_2) data, error);
                return;
            case 18:
                NativeAd.a((NativeAd) this.target, (a6_2) data, error);
                return;
        }
        NativeBannerAd.a((NativeBannerAd) this.target, (a6_2) data, error);
    }

    @Override
    public boolean test(Object value) {
        Function1 predicate = (Function1) this.target;
        ScanBarcodeFromFileActivity instance = ScanBarcodeFromFileActivity.Companion;
        // A null return from the function throws NullPointerException when it is unboxed.
        return ((Boolean) predicate.invoke(value)).booleanValue();
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        ExecutorService executor = l0_2.a;
        // trySetResult and trySetException return false rather than throw if the source is already
        // complete, so a second outcome is ignored.
        if (task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; if it has none this throws
            // NullPointerException instead of leaving the source pending.
            Objects.requireNonNull(exception);
            completionSource.trySetException(exception);
        }
        // The continuation's own Task completes with a null result; callers read the outcome from
        // the completion source instead.
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BarcodeImageActivity barcodeImageActivity = (BarcodeImageActivity)this.target;
        int i = BarcodeImageActivity.mode;
        i = item.getItemId();
        // Decrease restores originalBrightness and increase sets 1.0F, the maximum window
        // brightness. Each branch then hides its own item and shows the other, so only one of the
        // pair is visible. Any other item changes nothing but is still reported as handled.
        if (i != R.id.item_decrease_brightness) {
            if (i == R.id.item_increase_brightness) {
                Window window = barcodeImageActivity.getWindow();
                WindowManager.LayoutParams layoutParams = barcodeImageActivity.getWindow().getAttributes();
                layoutParams.screenBrightness = 1.0F;
                window.setAttributes(layoutParams);
                Menu menu = ((Toolbar)barcodeImageActivity.findCachedViewById(R.id.toolbar)).getMenu();
                menu.findItem(R.id.item_increase_brightness).setVisible(false);
                menu.findItem(R.id.item_decrease_brightness).setVisible(true);
            }
        } else {
            float f = barcodeImageActivity.originalBrightness;
            Window window = barcodeImageActivity.getWindow();
            WindowManager.LayoutParams layoutParams = barcodeImageActivity.getWindow().getAttributes();
            layoutParams.screenBrightness = f;
            window.setAttributes(layoutParams);
            Menu menu = ((Toolbar)barcodeImageActivity.findCachedViewById(R.id.toolbar)).getMenu();
            menu.findItem(R.id.item_decrease_brightness).setVisible(false);
            menu.findItem(R.id.item_increase_brightness).setVisible(true);
        }
        return true;
    }

    @Override
    public void onComplete(Task task) {
        d3.l_2 viewModel = (d3.l_2) this.target;
        Task<CredentialRequestResponse> credentialTask = task;
        try {
            // getResult(ApiException.class) rethrows a failed task's ApiException, so a credential
            // reaches viewModel.e only on success.
            viewModel.e(credentialTask.getResult(ApiException.class).getCredential());
            return;
        } catch (ResolvableApiException exception) {
            // Status code 6 is CommonStatusCodes.RESOLUTION_REQUIRED; the resolution is posted as
            // pending with request code 101 for the caller to start.
            if (exception.getStatusCode() == 6) {
                c3.f_2<IdpResponse> pending = c3.f_2.a(new c3.c_2(exception.getResolution(), 101));
                viewModel.c.setValue(pending);
                return;
            }
        } catch (ApiException apiException) {}
        // Reached by any other ResolvableApiException status and by any plain ApiException.
        viewModel.g();
        return;
    }

    @Override
    public void onFailure(Exception exception) {
        c3.f_2 failure;
        // Kinds 5 and 4 wrap the exception with c3.f_2.a and post it to the target's c; every
        // other kind is treated as kind 13.
        switch (kind) {
            case 5:
                l3.b_2 handler = (n3.b_2) this.target;
                failure = c3.f_2.a(exception);
                handler.c.setValue(failure);
                return;
            case 4:
                l3.b_2 viewModel = (m3.e_2) this.target;
                failure = c3.f_2.a(exception);
                viewModel.c.setValue(failure);
                return;
        }
        com.google.firebase.database.core.f0_2.a_2 callback = (com.google.firebase.database.core.f0_2.a_2) this.target;
        String message = exception.getMessage();
        // Requires the callback to be a com.google.firebase.database.core.c_2 instance; its
        // executor runs androidx.core.content.res.b_2 with the token callback and the message,
        // which may be null.
        com.google.firebase.database.core.c_2 listener = (com.google.firebase.database.core.c_2) callback;
        ScheduledExecutorService scheduledExecutorService = listener.a;
        com.google.firebase.database.connection.b_2.a_2 tokenCallback = listener.b;
        androidx.core.content.res.b_2 task = new androidx.core.content.res.b_2(tokenCallback, message);
        scheduledExecutorService.execute(task);
    }

    @Override
    public void onSuccess(Object result) {
        l3.b_2 viewModel = (d3.a_2) this.target;
        AuthResult authResult = (AuthResult) result;
        boolean isNewUser = authResult.I0().l0();
        // The user carries only the provider id "anonymous", with every other field null.
        User user = new User("anonymous", null, null, null, null, null);
        // TextUtils.isEmpty(null) is true, so this check reduces to whether AuthUI.e contains
        // "anonymous"; when it does, the exception is thrown before any response is posted.
        if (AuthUI.e.contains("anonymous") && TextUtils.isEmpty(null))
            throw new IllegalStateException("Token cannot be null when using a non-email provider.");
        // isNewUser comes from authResult.I0().l0() and is the only value from the sign-in result
        // that reaches the response.
        c3.f_2 response = c3.f_2.c(new IdpResponse(user, null, null, isNewUser, null, null));
        viewModel.c.setValue(response);
    }

}
