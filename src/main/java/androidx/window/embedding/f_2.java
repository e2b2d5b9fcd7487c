/*
 * Packs one deferred action and its two operands into a Runnable, with the constructor that is
 * called fixing kind c from 0 to 10. run() switches on c, casts d and e back to that constructor's
 * types, and either forwards them to a static or instance method or does the work inline. Kind 2
 * posts an install activity to the Graph API at most once per application id. Kind 3 replaces an
 * indexing timer. Kind 5 applies a seek table and notifies a listener. Kind 7 sets the current
 * thread's priority and StrictMode policy, then runs a task on that thread.
 */
package androidx.window.embedding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.applovin.exoplayer2.c.e_2;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.AppEventsLoggerUtility;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;
import com.google.android.exoplayer2.video.d_2;
import com.my.target.w1_2;
import com.yandex.mobile.ads.nativeads.SliderAd;
import com.yandex.mobile.ads.nativeads.t_2;

import extractor.SeekTable;

import indexing.AppIndexingHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import crashshield.CrashShield;

import kotlin.jvm.internal.Intrinsics;

import sdk.GraphApiConfig;

import source.ProgressiveSource;
import source.VastControllerRef;

import util.Constants;

public final class f_2 implements Runnable {
  /**
   * First constructor argument; run() casts it to the type that c implies.
   */
  public final Object d;
  /**
   * Second constructor argument, cast by run() in the same way as d.
   */
  public final Object e;
  // Selects which wrapped action run() performs.
  public final int c;

  public f_2(AppIndexingHelper helper, TimerTask indexingTask) {
    this.c = 3;
    this.d = helper;
    this.e = indexingTask;
  }

  public f_2(Context context, String applicationId) {
    this.c = 2;
    this.d = context;
    this.e = applicationId;
  }

  public f_2(ExtensionEmbeddingBackend.SplitListenerWrapper wrapper, List splitInfo) {
    this.c = 0;
    this.d = wrapper;
    this.e = splitInfo;
  }

  public f_2(VastControllerRef controller, SeekTable seekTable) {
    this.c = 5;
    this.d = controller;
    this.e = seekTable;
  }

  public f_2(com.applovin.exoplayer2.b.g_2.a_2 dispatcher, e_2 counters) {
    this.c = 1;
    this.d = dispatcher;
    this.e = counters;
  }

  public f_2(com.google.android.exoplayer2.drm.e_2.a_2 dispatcher, com.google.android.exoplayer2.drm.e_2 target) {
    this.c = 4;
    this.d = dispatcher;
    this.e = target;
  }

  public f_2(d_2.a_2 dispatcher, String value) {
    this.c = 6;
    this.d = dispatcher;
    this.e = value;
  }

  public f_2(com.google.firebase.concurrent.a_2 factory, Runnable task) {
    this.c = 7;
    this.d = factory;
    this.e = task;
  }

  public f_2(w1_2 target, Context context) {
    this.c = 8;
    this.d = target;
    this.e = context;
  }

  public f_2(com.yandex.mobile.ads.exo.drm.e_2.a_2 dispatcher, com.yandex.mobile.ads.exo.drm.e_2 target) {
    this.c = 9;
    this.d = dispatcher;
    this.e = target;
  }

  public f_2(t_2 target, SliderAd ad) {
    this.c = 10;
    this.d = target;
    this.e = ad;
  }

  @Override
  public final void run() {
    int kind = c;
    // Only case 5 reads these two locals, and they start at the bounded outcome, mode 1.
    int defaultMode = 1;
    boolean unbounded = false;
    switch (kind) {
      // Hands the split-info list straight to the wrapper's callback.
      case 0:
        ((ExtensionEmbeddingBackend.SplitListenerWrapper) this.d).getCallback().accept((List) this.e);
        return;
      case 1:
        com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) this.d, (e_2) this.e);
        return;
      case 2: {
        Context context = (Context) this.d;
        String applicationId = (String) this.e;
        GraphApiConfig instance = GraphApiConfig.INSTANCE;
        // These Kotlin checks throw if the application id or context is null, before any work
        // starts.
        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
        GraphApiConfig graphApiConfig = GraphApiConfig.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // The whole body is skipped while CrashShield flags the config object, and any Throwable
        // is reported to CrashShield rather than thrown.
        if (!CrashShield.isObjectCrashing(graphApiConfig)) {
          try {
            try {
              AttributionIdentifiers identifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
              SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
              // The key is the application id plus "ping"; for example, "123" gives "123ping".
              String pingKey = Intrinsics.stringPlus(applicationId, "ping");
              // A value of 0, the default, means no successful ping has been stored for this id.
              long lastPing = sharedPreferences.getLong(pingKey, 0L);
              JSONObject object;
              try {
                // A JSONException is rethrown as a FacebookException, which the catch below then
                // logs, so it never leaves run().
                object = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                    identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context), FacebookSdk.getLimitEventAndDataUsage(context), context);
              } catch (JSONException ex) {
                throw new FacebookException("An error occurred while publishing install.", ex);
              }
              // Builds the Graph path from the id; for example, "123" gives "123/activities".
              String path = String.format("%s/activities", Arrays.copyOf(new Object[] { applicationId }, 1));
              Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(format, *args)");
              // The request is built on every run, but the && below reaches executeAndWait() only
              // while lastPing is 0, so a stored time stops any further posts.
              GraphRequest request = GraphRequest.newPostRequest(null, path, object, null);
              // Remember the first successful install ping.
              if (lastPing == 0L && request.executeAndWait().getError() == null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Records the current wall-clock time in milliseconds; apply() writes it in the
                // background.
                edit.putLong(pingKey, System.currentTimeMillis());
                edit.apply();
              }
            } catch (Exception ex) {
              // Failures are only logged, so lastPing stays 0 and a later run posts again.
              Utility.logd("Facebook-publish", ex);
            }
          } catch (Throwable t) {
            CrashShield.handleThrowable(t, graphApiConfig);
          }
        }
        return;
      }
      case 3: {
        AppIndexingHelper appIndexingHelper = (AppIndexingHelper) this.d;
        TimerTask timerTask = (TimerTask) this.e;
        AppIndexingHelper.State state = AppIndexingHelper.STATE;
        if (!CrashShield.isObjectCrashing(AppIndexingHelper.class)) {
          try {
            Intrinsics.checkNotNullParameter(appIndexingHelper, "this$0");
            Intrinsics.checkNotNullParameter(timerTask, "$indexingTask");
            try {
              // The previous timer is cancelled first so that its thread stops before a new timer
              // is created.
              Timer currentTimer = appIndexingHelper.timer;
              if (currentTimer != null) {
                currentTimer.cancel();
              }
              appIndexingHelper.previousData = null;
              Timer newTimer = new Timer();
              // Runs the task at once (delay 0) and then every 1000 ms at a fixed rate.
              newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
              // The field is updated only after scheduling succeeds; if scheduling throws, the
              // catch logs the error and the field keeps the old, cancelled timer.
              appIndexingHelper.timer = newTimer;
            } catch (Exception ex) {
              Log.e(AppIndexingHelper.TAG, "Error scheduling indexing job", ex);
            }
          } catch (Throwable t) {
            CrashShield.handleThrowable(t, AppIndexingHelper.class);
          }
        }
        return;
      }
      case 4: {
        // Calls y on the target with the dispatcher's a and b fields.
        com.google.android.exoplayer2.drm.e_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.e_2.a_2) this.d;
        ((com.google.android.exoplayer2.drm.e_2) this.e).y(dispatcher.a, dispatcher.b);
        return;
      }
      case 5: {
        VastControllerRef vastControllerRef = (VastControllerRef) this.d;
        SeekTable seekTable = (SeekTable) this.e;
        // If headers is set, an Unseekable table is stored in place of the given one, but the
        // duration and seekable flag below still come from the given table.
        vastControllerRef.seekTable = vastControllerRef.headers == null
            ? seekTable
            : new SeekTable.Unseekable(-9223372036854775807L, 0L);
        vastControllerRef.durationUs = seekTable.getDurationUs();
        // Unbounded only when length is -1 and the duration equals -9223372036854775807; for
        // example, length 5000 gives bounded and mode 1, whatever the duration.
        if (vastControllerRef.length == -1L && seekTable.getDurationUs() == -9223372036854775807L) {
          unbounded = true;
        }
        vastControllerRef.unbounded = unbounded;
        vastControllerRef.mode = unbounded ? 7 : defaultMode;
        VastControllerRef.Listener listener = vastControllerRef.listener;
        long durationUs = vastControllerRef.durationUs;
        boolean seekable = seekTable.isSeekable();
        // The listener is cast to ProgressiveSource and receives the duration, the seekable flag
        // and the unbounded flag.
        boolean isUnbounded = vastControllerRef.unbounded;
        ((ProgressiveSource) listener).onSourceInfoRefreshed(durationUs, seekable, isUnbounded);
        // maybeFinishPrepare() is called only while prepared is false.
        if (!vastControllerRef.prepared) {
          vastControllerRef.maybeFinishPrepare();
        }
        return;
      }
      case 6: {
        d_2.a_2 dispatcher = (d_2.a_2) this.d;
        String value = (String) this.e;
        d_2 target = dispatcher.b;
        int sdkInt = Constants.SDK_INT;
        // Passes the stored string to the target's a method.
        target.a(value);
        return;
      }
      case 7: {
        com.google.firebase.concurrent.a_2 factory = (com.google.firebase.concurrent.a_2) this.d;
        Runnable task = (Runnable) this.e;
        // Both settings apply to the calling thread, so they take effect before the task runs on
        // that same thread, and a null policy leaves the current StrictMode policy in place.
        android.os.Process.setThreadPriority(factory.e);
        StrictMode.ThreadPolicy policy = factory.f;
        if (policy != null) {
          StrictMode.setThreadPolicy(policy);
        }
        task.run();
        return;
      }
      case 8:
        w1_2.a((w1_2) this.d, (Context) this.e);
        return;
      case 9:
        com.yandex.mobile.ads.exo.drm.e_2.a_2.e((com.yandex.mobile.ads.exo.drm.e_2.a_2) this.d,
            (com.yandex.mobile.ads.exo.drm.e_2) this.e);
        return;
      // Any c not matched above, which here means 10 from the SliderAd constructor.
      default:
        t_2.c((t_2) this.d, (SliderAd) this.e);
        return;
    }
  }
}
