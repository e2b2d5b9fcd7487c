/*
 * Bundles one deferred action and its two operands into a single Runnable, so any of fourteen
 * unrelated tasks can be posted to a thread or executor as one object. Each constructor fixes the
 * tag c from its argument types and stores the operands in d and e, and run switches on c to cast
 * them back and act. The casts in run hold only because the constructor that set the tag also set
 * matching operand types. Some branches deliver callbacks, one hashes a string with MD5 to decide
 * whether to send a request, and the rest pass both operands to static helpers.
 */
package androidx.window.layout;

import indexing.AppIndexingHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.j_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.video.d_2;
import com.google.firebase.concurrent.e_2$a;
import com.my.target.g1_2;
import com.my.target.y4_2;
import com.yandex.mobile.ads.impl.ao0;
import com.yandex.mobile.ads.impl.g52;
import com.yandex.mobile.ads.impl.k52;
import com.yandex.mobile.ads.impl.r31;
import com.yandex.mobile.ads.nativeads.t_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import loader.UriLoader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.text.Charsets;
import crashshield.CrashShield;
import util.Constants;
import kotlin.jvm.internal.Intrinsics;

import sdk.GraphApiConfig;
import graph.RequestBatch;

/**
 * Runs one of several deferred actions, chosen by {@code c}, on the two captured values {@code d} and {@code e}.
 */
public final class a_2 implements Runnable {
    /**
     * Branch selector set once by the constructor, from 0 to 13; tag 13 reaches the default branch
     * of run.
     */
    public final int c;
    /**
     * First operand, whose runtime type depends on c, so it may only be cast as the matching case
     * does.
     */
    public final Object d;
    /**
     * Second operand, paired with d by the same constructor.
     */
    public final Object e;

    /**
     * Casts d and e to the types the tag implies and runs that branch; most branches return at
     * once, and none stores anything back into this object.
     */
    @Override
    public final void run() {
        switch (c) {
            // Tag 0 hands the new layout info straight to the callback held by the wrapper, on
            // whichever thread runs this.
            case 0:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) d).getCallback().accept((WindowLayoutInfo) e);
                return;
            case 1:
                // Tag 1 first completes every single request with its own response, in list order,
                // and only then tells the batch callbacks, so batch listeners run after all
                // per-request callbacks have fired.
                ArrayList callbacks = (ArrayList) d;
                RequestBatch requests = (RequestBatch) e;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    Object first = pair.first;
                    Object obj = pair.second;
                    // A pair with a null response fails here, before its callback or any later
                    // ones run.
                    Intrinsics.checkNotNullExpressionValue(obj, "pair.second");
                    ((GraphRequest.Callback) first).onCompleted((GraphResponse) obj);
                }
                // Each batch callback gets the whole batch, not single responses.
                Iterator it2 = requests.callbacks.iterator();
                while (it2.hasNext()) {
                    ((RequestBatch.Callback) it2.next()).onBatchCompleted(requests);
                }
                return;
            case 2:
                String str = (String) d;
                AppIndexingHelper helper = (AppIndexingHelper) e;
                AppIndexingHelper.RequestBuilder requestBuilder = AppIndexingHelper.requestBuilder;
                // When the helper class is flagged as crashing, the branch does nothing; any
                // throwable inside is passed to the handler and not rethrown.
                if (!CrashShield.isObjectCrashing(AppIndexingHelper.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(str, "$tree");
                        Intrinsics.checkNotNullParameter(helper, "this$0");
                        // Hashing is done on the UTF-8 bytes, so equal strings always give equal
                        // digests.
                        byte[] bytes = str.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        // Stays null when MD5 is unavailable
                        String builder = null;
                        // The labelled block lets a missing MD5 algorithm skip the hashing,
                        // leaving builder null.
                        hashing: {
                            MessageDigest messageDigest;
                            try {
                                messageDigest = MessageDigest.getInstance("MD5");
                            } catch (NoSuchAlgorithmException unused) {
                                break hashing;
                            }
                            Intrinsics.checkNotNullExpressionValue(messageDigest, "hash");
                            messageDigest.update(bytes);
                            byte[] digest = messageDigest.digest();
                            StringBuilder sb = new StringBuilder();
                            Intrinsics.checkNotNullExpressionValue(digest, "digest");
                            int length = digest.length;
                            int index = 0;
                            // Each digest byte becomes two hex digits, so a 16-byte MD5 digest
                            // gives a 32-character string.
                            while (index < length) {
                                byte value = digest[index];
                                index++;
                                // Masking with 15 removes sign extension: byte -1 shifts to -1,
                                // and -1 & 15 is 15, giving "f"; byte 0x0A gives "0" then "a".
                                sb.append(Integer.toHexString((value >> 4) & 15));
                                sb.append(Integer.toHexString((value >> 0) & 15));
                            }
                            builder = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(builder, "builder.toString()");
                        }
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        // A request goes out when no digest could be made or the digest differs
                        // from previousDigest; an unchanged string sends nothing. The digest is
                        // passed along with the request.
                        if (builder == null || !Intrinsics.areEqual(builder, helper.previousDigest)) {
                            AppIndexingHelper.RequestBuilder requestBuilder2 = AppIndexingHelper.requestBuilder;
                            GraphApiConfig config = GraphApiConfig.INSTANCE;
                            helper.sendRequest(AppIndexingHelper.RequestBuilder.buildIndexingRequest(str, token, FacebookSdk.getApplicationId(), "app_indexing"), builder);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, AppIndexingHelper.class);
                        return;
                    }
                }
                return;
            case 3:
                j_2 logger = (j_2) d;
                Bundle bundle = (Bundle) e;
                j_2.a_2 loginCompanion = j_2.d;
                if (CrashShield.isObjectCrashing(j_2.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(logger, "this$0");
                    Intrinsics.checkNotNullParameter(bundle, "$bundle");
                    // Tag 3 logs the heartbeat event with the captured bundle inside the same
                    // crash guard as tag 2.
                    logger.b.logEventImplicitly("fb_mobile_login_heartbeat", bundle);
                    return;
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, j_2.class);
                    return;
                }
            case 4:
                // Tag 4 passes the two fields of the captured dispatch object to G on the target.
                e_2.a_2 dispatch = (e_2.a_2) d;
                ((e_2) e).G(dispatch.a, dispatch.b);
                return;
            case 5:
                UriLoader.Job job = (UriLoader.Job) d;
                Uri uri = (Uri) e;
                // The flag is cleared before load runs, so it already reads false while the load
                // is in progress.
                job.scheduled = false;
                job.load(uri);
                return;
            case 6:
                d_2.a_2 handler = (d_2.a_2) d;
                Exception exception = (Exception) e;
                d_2 renderer = handler.b;
                int sdkInt = Constants.SDK_INT;
                // Tag 6 hands the captured exception to j on the renderer held by the handler.
                renderer.j(exception);
                return;
            case 7:
                Runnable runnable = (Runnable) d;
                com.google.firebase.concurrent.e_2.b_2 completer = (com.google.firebase.concurrent.e_2.b_2) e;
                try {
                    // Tag 7 runs the task; an Exception is recorded on the completer's outer
                    // object and then rethrown, so the failure both completes that object and
                    // still reaches the caller of run. Errors skip the recording.
                    runnable.run();
                    return;
                } catch (Exception failure) {
                    ((e_2$a) completer).this$0.setException(failure);
                    throw failure;
                }
            case 8:
                // Tags 8 to 12 pass both operands unchanged to a static helper.
                g1_2.a((g1_2) d, (Context) e);
                return;
            case 9:
                y4_2.a((y4_2) d, (Context) e);
                return;
            case 10:
                ao0.t((Set) d, (VideoAd) e);
                return;
            case 11:
                g52.a_2.h((g52.a_2) d, (k52) e);
                return;
            case 12:
                r31.a((r31) d, (View) e);
                return;
            // Only the list-taking constructor sets tag 13, so this branch always receives those
            // two types.
            default:
                t_2.d((t_2) d, (List) e);
                return;
        }
    }

    /**
     * Each constructor takes one operand pair and fixes the tag that run uses to cast it.
     */
    public a_2(SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {
        this.c = 0;
        this.d = wrapper;
        this.e = info;
    }

    public a_2(j_2 logger, Bundle bundle) {
        this.c = 3;
        this.d = logger;
        this.e = bundle;
    }

    public a_2(e_2.a_2 dispatch, e_2 target) {
        this.c = 4;
        this.d = dispatch;
        this.e = target;
    }

    public a_2(d_2.a_2 handler, Exception exception) {
        this.c = 6;
        this.d = handler;
        this.e = exception;
    }

    public a_2(g1_2 view, Context context) {
        this.c = 8;
        this.d = view;
        this.e = context;
    }

    public a_2(y4_2 view, Context context) {
        this.c = 9;
        this.d = view;
        this.e = context;
    }

    public a_2(g52.a_2 listener, k52 value) {
        this.c = 11;
        this.d = listener;
        this.e = value;
    }

    public a_2(r31 binder, View view) {
        this.c = 12;
        this.d = binder;
        this.e = view;
    }

    public a_2(t_2 nativeAd, List list) {
        this.c = 13;
        this.d = nativeAd;
        this.e = list;
    }

    public a_2(UriLoader.Job job, Uri uri) {
        this.c = 5;
        this.d = job;
        this.e = uri;
    }

    public a_2(Runnable runnable, com.google.firebase.concurrent.e_2.b_2 completer) {
        this.c = 7;
        this.d = runnable;
        this.e = completer;
    }

    public a_2(String tree, AppIndexingHelper helper) {
        this.c = 2;
        this.d = tree;
        this.e = helper;
    }

    public a_2(ArrayList callbacks, RequestBatch requests) {
        this.c = 1;
        this.d = callbacks;
        this.e = requests;
    }

    public a_2(Set listeners, VideoAd videoAd) {
        this.c = 10;
        this.d = listeners;
        this.e = videoAd;
    }
}
