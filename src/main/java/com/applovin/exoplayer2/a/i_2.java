/*
 * Works the same way as the two-value variant, but with three captured values d, e and f and a tag
 * c that picks which callback the object serves. The callbacks cover several tasks: forwarding
 * playback track events, handling sign-in failure and caching messaging tokens. Others run local
 * event-store maintenance, forward ad loading and image results, and save a barcode list to a
 * file. Each callback casts d, e and f back to the types its constructor stored, so it must only
 * be used with the matching constructor.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import analytics.PlaybackListener;

import app.util.StringBuilders;

import authexceptions.UserCollisionException;

import authutil.ProviderAuth;

import com.applovin.exoplayer2.h.ad_2;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.messaging.FirebaseMessaging;
import com.my.target.common.models.ImageData;
import com.my.target.d2_2;
import com.my.target.e9_2;
import com.my.target.u0_2;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import data.Resource;

import encoding.PayloadEncoding;

import firebasecore.AppInstance;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import mediautil.ListenerRegistry;

import messagingutil.BroadcastProcessor;

import persistence.LocalEventStore;



import selection.TrackSelections;

import source.TrackGroups;

import viewmodel.SignInViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 implements com.applovin.exoplayer2.l.p_2.a_2, OnFailureListener,
        LocalEventStore.DbFunction, ListenerRegistry.Event, SuccessContinuation, d2_2.a_2, e9_2.a_2,
        io.reactivex.a_2 {
    // Selects which wrapped call the shared callback methods make.
    public final int c;
    public final Object d;
    public final Object e;
    /**
     * Third captured value, whose type is set by the constructor that matches c.
     */
    public final Object f;

    public i_2(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
        this.c = 0;
        this.d = eventTime;
        this.e = format;
        this.f = evaluation;
    }

    public i_2(b_2.a_2 eventTime, ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 selections) {
        this.c = 1;
        this.d = eventTime;
        this.e = trackGroups;
        this.f = selections;
    }

    @Override
    public final void invoke(Object obj) {
        // Tags 0 and 1 go to a_2 helpers, and every other tag takes the playback-listener branch
        // built for the tag 4 constructor.
        switch (this.c) {
            case 0:
                a_2.l((b_2.a_2) this.d, (com.applovin.exoplayer2.v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f, (b_2) obj);
                break;
            case 1:
                a_2.N((b_2.a_2) this.d, (ad_2) this.e, (com.applovin.exoplayer2.j.h_2) this.f, (b_2) obj);
                break;
            default: {
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.d;
                TrackGroups trackGroups = (TrackGroups) this.e;
                TrackSelections selections = (TrackSelections) this.f;
                ((PlaybackListener) obj).onTracksChanged();
                break;
            }
        }
    }

    public i_2(SignInViewModel viewModel, ProviderAuth auth, AuthCredential authCredential) {
        this.c = 2;
        this.d = viewModel;
        this.e = auth;
        this.f = authCredential;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Tag 2: resets the provider auth first on every failure. A user collision is then
        // resolved with the captured credential, and any other exception is posted to result as a
        // failure resource.
        SignInViewModel viewModel = (SignInViewModel) this.d;
        ProviderAuth auth = (ProviderAuth) this.e;
        AuthCredential credential = (AuthCredential) this.f;
        auth.reset(viewModel.getApplication());
        if (exc instanceof UserCollisionException) {
            viewModel.handleCollision(credential);
        } else {
            Resource<IdpResponse> resource = Resource.forFailure(exc);
            viewModel.result.setValue(resource);
        }
    }

    @Override
    public final Task then(Object obj) {
        // Tag 5: saves the new token under a key built from the subtype and sender id, stored
        // together with the app version and the current time. If encoding returns null, nothing is
        // saved. The store is locked during the write, and commit() writes synchronously.
        FirebaseMessaging messaging = (FirebaseMessaging) this.d;
        String senderId = (String) this.e;
        com.google.firebase.messaging.g_2.a_2 cachedToken = (com.google.firebase.messaging.g_2.a_2) this.f;
        String token = (String) obj;
        com.google.firebase.messaging.g_2 store = FirebaseMessaging.c(messaging.d);
        String subtype = messaging.d();
        String appVersion = messaging.j.a();
        synchronized (store) {
            String encoded = com.google.firebase.messaging.g_2.a_2.a(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a_5.edit();
                editor.putString(store.a(subtype, senderId), encoded);
                editor.commit();
            }
        }
        // A broadcast is sent only if there is no cached token or the cached value differs. For
        // example, a cached "A" followed by a new "A" sends nothing.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            AppInstance app = messaging.a;
            app.checkNotDeleted();
            // Only the default app instance receives the new-token broadcast, and other named
            // instances just have their token saved.
            if ("[DEFAULT]".equals(app.name)) {
                // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder builder = StringBuilders.newBuilder("Invoking onNewToken for app: ");
                    AppInstance currentApp = messaging.a;
                    currentApp.checkNotDeleted();
                    androidx.exifinterface.media.b_2.a(builder, currentApp.name, "FirebaseMessaging");
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastProcessor(messaging.d).process(intent);
            }
        }
        // Returns an already completed task carrying the token, whether or not a broadcast was
        // sent.
        return Tasks.forResult(token);
    }

    @Override
    public final void a(String str) {
        // Ignores c and relies on the tag 7 triple (loader, banner, context), adding the incoming
        // string.
        u0_2.a((u0_2) this.d, (com.my.target.b_2) this.e, (Context) this.f, str);
    }

    public i_2(u0_2 loader, com.my.target.b_2 banner, Context context) {
        this.c = 7;
        this.d = loader;
        this.e = banner;
        this.f = context;
    }

    @Override
    public final void a(boolean z) {
        // Ignores c and relies on the tag 6 triple (weak reference, image data, listener), adding
        // the flag.
        d2_2.a((WeakReference) this.d, (ImageData) this.e, (d2_2.a_2) this.f, z);
    }

    public i_2(PlaybackListener.EventInfo eventInfo, TrackGroups trackGroups, TrackSelections selections) {
        this.c = 4;
        this.d = eventInfo;
        this.e = trackGroups;
        this.f = selections;
    }

    @Override
    public final Object apply(Object obj) {
        // Runs the update statement first, then hands the query cursor to tryWithCursor with a
        // handler bound to the store. Last, it deletes every event whose num_attempts is 16 or
        // more, so rows touched by the earlier steps are pruned in the same pass. A null store
        // throws before any SQL runs, and the method always returns null.
        LocalEventStore eventStore = (LocalEventStore) this.d;
        String updateSql = (String) this.e;
        String querySql = (String) this.f;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        PayloadEncoding encoding = LocalEventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(eventStore);
        sQLiteDatabase.compileStatement(updateSql).execute();
        LocalEventStore.tryWithCursor(sQLiteDatabase.rawQuery(querySql, null), new androidx.core.view.inputmethod.a_2(eventStore));
        sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    public i_2(WeakReference weakReference, ImageData imageData, d2_2.a_2 listener) {
        this.c = 6;
        this.d = weakReference;
        this.e = imageData;
        this.f = listener;
    }

    public i_2(FirebaseMessaging firebaseMessaging, String str, com.google.firebase.messaging.g_2.a_2 cachedToken) {
        this.c = 5;
        this.d = firebaseMessaging;
        this.e = str;
        this.f = cachedToken;
    }

    public i_2(Context context, String str, List list) {
        this.c = 8;
        this.d = context;
        this.e = str;
        this.f = list;
    }

    @Override
    public final void a(fk.b_2 emitter) {
        Context context = (Context) this.d;
        String fileName = (String) this.e;
        List barcodes = (List) this.f;
        BarcodeSaver saver = BarcodeSaver.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Intrinsics.checkNotNullParameter(barcodes, "$barcodes");
        try {
            BarcodeSaver.INSTANCE.saveBarcodesToFile(context, fileName, barcodes);
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception exception) {
            ((ok.b_2.a_2) emitter).n(exception);
        }
    }
}
