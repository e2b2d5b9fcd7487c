/*
 * A single class bundles several unrelated callbacks and chooses between them with a tag set by
 * the constructor. Each constructor stores a fixed tag in c, a target or context object in d, and
 * one argument in e. The interface method the caller invokes then casts d and e back to the types
 * that constructor took. invoke forwards listener events, run posts user details over HTTP,
 * execute records an event batch, d registers a token relay, and onComplete turns a task result
 * into view-model state. An instance should only be handed to the interface its constructor was
 * built for, because another pairing can fail a cast.
 */
package com.applovin.exoplayer2.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ads.AdManager;
import analytics.PlaybackListener;
import api.ApiLogger;
import api.ApiService;
import api.RequestInterceptor;
import app.billing.BillingManager;
import app.billing.GeneralResponseCallback;
import converter.JsonConverterFactory;
import events.ListenerList;
import inject.DeferredValue;
import inject.ValueProvider;
import linking.LinkViewModel;
import listeners.TokenRelay;
import data.Resource;
import player.MediaInfo;
import threading.MainThreadRunner;
import scheduling.EventSender;
import viewmodel.SignInViewModel;
import source.LoadData;
import sync.Guard;
import tokens.AuthTokenSource;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.yandex.mobile.ads.impl.ao_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2, MainThreadRunner.Callback, OnCompleteListener, Guard.Section, ListenerList.Event, DeferredValue.Handler, dt0.a_2 {
    // Selects which of the merged callbacks this instance performs.
    public final int c;
    /**
     * The per-tag argument: a message, exception, payload, metadata, media info, load data, link,
     * IdP response, event batch or listener, depending on which constructor ran.
     */
    public final Object e;
    /**
     * The per-tag target, whose method or helper receives e. For tag 9 it is instead the executor
     * that the token relay is built with.
     */
    public final Object d;

    public r_2(b_2.a_2 target, String message) {
        this.c = 0;
        this.d = target;
        this.e = message;
    }

    public r_2(b_2.a_2 target, Exception exception) {
        this.c = 1;
        this.d = target;
        this.e = exception;
    }

    /**
     * Tag 10 has no case of its own in invoke. It is handled by the default branch, as is any tag
     * other than 0, 1, 6, 7 and 8.
     */
    public r_2(l8_2.a_2 target, ao_2 payload) {
        this.c = 10;
        this.d = target;
        this.e = payload;
    }

    public r_2(PlaybackListener.Event target, LoadData loadData) {
        this.c = 8;
        this.d = target;
        this.e = loadData;
    }

    public r_2(PlaybackListener.Event target, Metadata metadata) {
        this.c = 7;
        this.d = target;
        this.e = metadata;
    }

    public r_2(PlaybackListener.Event target, MediaInfo mediaInfo) {
        this.c = 6;
        this.d = target;
        this.e = mediaInfo;
    }

    /**
     * d(ValueProvider) never reads c, so for this instance only the stored executor and listener
     * types matter.
     */
    public r_2(ExecutorService executorService, com.google.firebase.database.core.f0_2.b_2 listener) {
        this.c = 9;
        this.d = executorService;
        this.e = listener;
    }

    public r_2(LinkViewModel viewModel, String link) {
        this.c = 3;
        this.d = viewModel;
        this.e = link;
    }

    public r_2(SignInViewModel viewModel, IdpResponse response) {
        this.c = 4;
        this.d = viewModel;
        this.e = response;
    }

    /**
     * run does not read c, so only this constructor stores the BillingManager and String that run
     * casts d and e to.
     */
    public r_2(BillingManager billingManager, String payload) {
        this.c = 2;
        this.d = billingManager;
        this.e = payload;
    }

    /**
     * execute also ignores c and relies on d being an EventSender and e an Iterable.
     */
    public r_2(EventSender sender, Iterable events) {
        this.c = 5;
        this.d = sender;
        this.e = events;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.c((b_2.a_2) this.d, (String) this.e, (b_2) obj);
                return;
            case 1:
                a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            case 6:
                PlaybackListener.Event event = (PlaybackListener.Event) this.d;
                MediaInfo mediaInfo = (MediaInfo) this.e;
                ((PlaybackListener) obj).onMediaInfoChanged();
                return;
            case 7:
                PlaybackListener.Event event2 = (PlaybackListener.Event) this.d;
                Metadata metadata = (Metadata) this.e;
                ((PlaybackListener) obj).onMetadata();
                return;
            case 8:
                PlaybackListener.Event event3 = (PlaybackListener.Event) this.d;
                LoadData loadData = (LoadData) this.e;
                ((PlaybackListener) obj).onLoadDataChanged();
                return;
            default:
                mo_2.D((l8_2.a_2) this.d, (ao_2) this.e, (l8_2) obj);
                return;
        }
    }

    @Override // threading.MainThreadRunner.Callback
    public void run() {
        BillingManager billingManager = (BillingManager) this.d;
        String payload = (String) this.e;
        BillingManager instance = BillingManager.instance;
        // This throws NullPointerException for a null manager before any package lookup or network
        // setup happens.
        Objects.requireNonNull(billingManager);
        PackageManager packageManager = AdManager.getCurrentActivity().getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        // When the package cannot be found, the exception is logged and versionName stays null
        // instead of aborting the request.
        try {
            packageInfo = packageManager.getPackageInfo(AdManager.getCurrentActivity().getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            packageInfo = null;
        }
        String versionName = packageInfo == null ? null : packageInfo.versionName;
        // The email is null when FirebaseAuth yields no instance or no user is signed in, and that
        // null is sent as is.
        String email = FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getCurrentUser() != null
                ? FirebaseAuth.getInstance().getCurrentUser().getEmail() : null;
        // A fresh Retrofit and OkHttp client are built on every run, so nothing is reused between
        // calls.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.service.example/");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request after RequestInterceptor has handled it.
        clientBuilder.addInterceptor(new RequestInterceptor());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new ApiLogger());
        // BODY level logs full request and response bodies, including the payload and email sent
        // below.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(interceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.readTimeout(20L, unit);
        clientBuilder.writeTimeout(20L, unit);
        builder.client(clientBuilder.build());
        builder.addConverterFactory(JsonConverterFactory.create());
        // The call is enqueued asynchronously, so run returns before any response arrives. The
        // outcome reaches GeneralResponseCallback built with the same manager, and the language is
        // sent as a display name such as "English".
        builder.build().create(ApiService.class)
                .sendUserInfo(payload, versionName, Locale.getDefault().getDisplayLanguage(), email)
                .enqueue(new GeneralResponseCallback(billingManager));
    }

    @Override // sync.Guard.Section
    public Object execute() {
        // The whole batch goes to the sender's store in one call. The section yields no value, so
        // execute returns null.
        EventSender sender = (EventSender) this.d;
        Iterable events = (Iterable) this.e;
        sender.store.recordEvents(events);
        return null;
    }

    @Override // inject.DeferredValue.Handler
    public void d(ValueProvider provider) {
        // The listener is wrapped with the executor in a TokenRelay and registered on the
        // AuthTokenSource that the provider returns. Its callbacks are then presumably run on that
        // executor.
        ExecutorService executorService = (ExecutorService) this.d;
        com.google.firebase.database.core.f0_2.b_2 listener = (com.google.firebase.database.core.f0_2.b_2) this.e;
        ((AuthTokenSource) provider.get()).addListener(new TokenRelay(executorService, listener));
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.c) {
            case 3:
                LinkViewModel viewModel = (LinkViewModel) this.d;
                String link = (String) this.e;
                Objects.requireNonNull(viewModel);
                // Success with a non-empty link posts l0_2.a(10), and success with a null or empty
                // link posts l0_2.a(9). Failure posts l0_2.a(7) whatever the link is.
                if (task.isSuccessful()) {
                    if (!TextUtils.isEmpty(link)) {
                        viewModel.result.setValue(l0_2.a(10));
                    } else {
                        viewModel.result.setValue(l0_2.a(9));
                    }
                } else {
                    viewModel.result.setValue(l0_2.a(7));
                }
                return;
            default:
                SignInViewModel signInViewModel = (SignInViewModel) this.d;
                IdpResponse idpResponse = (IdpResponse) this.e;
                Objects.requireNonNull(signInViewModel);
                // On success, the IdP response and the task's AuthResult go together to
                // onSignedIn. On failure, the task's exception is wrapped in a failure Resource
                // and published on result, which skips onSignedIn.
                if (task.isSuccessful()) {
                    signInViewModel.onSignedIn(idpResponse, (AuthResult) task.getResult());
                    return;
                } else {
                    Resource<IdpResponse> outcome = Resource.forFailure(task.getException());
                    signInViewModel.result.setValue(outcome);
                    return;
                }
        }
    }
}
