/*
 * Another tagged callback holder. Each constructor sets an integer tag plus a target d and a
 * payload e, and each callback casts them back and forwards. invoke, onSuccess, apply and the
 * two-argument a switch on the tag, while a(File), a(), and a(Object, re0) ignore it. The
 * onSuccess branches carry real sign-in logic, and apply runs either a database existence check or
 * a reactive ad pipeline. Anything that creates an instance fixes its behaviour for good, because
 * all three fields are final.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.exoplayer2.am_2;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.my.target.ads.MyTargetView;
import com.my.target.m4_2;
import com.my.target.n2_2;
import com.my.target.r2_2;
import com.my.target.s8_2;
import com.my.target.y4_2;
import com.yandex.mobile.ads.impl.a4_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.qc1;
import com.yandex.mobile.ads.impl.re0;
import com.yandex.mobile.ads.impl.xc1;
import com.yandex.mobile.ads.impl.y3_2;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import m9.b1_2;
import m9.c1_2;
import m9.d1_2;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, f2.f_2.a_2, OnSuccessListener,
        a5.k_2.b_2,
        t6.q_2.a_2, kk.f_2, com.my.target.l_2.b_2, y3_2.a_2, dt0.a_2, dt0.b_2 {
    /**
     * Tag from 0 to 17 set by the constructor. It decides the branch in every switch below.
     */
    public final int c;
    public final Object d;
    public final Object e;
    /**
     * Tags 0, 1, 7, 8, 9 and 15 have their own cases. Any other tag goes to the default, which
     * assumes tag 16's l8_2.a_2 and qc1 types.
     */
    @Override
    public final void invoke(Object result) {
      switch (c) {
        case 0:
          a_2.h0((b_2.a_2) d, (com.applovin.exoplayer2.h.m_2) e, (b_2) result);
          break;
        case 1:
          a_2.k((b_2.a_2) d, (am_2) e, (b_2) result);
          break;
        case 15:
          mo_2.f0((l8_2.a_2) d, (List) e, (l8_2) result);
          break;
        case 7:
          {
            f5.b_2.a_2 eventTime = (f5.b_2.a_2) d;
            h5.e_2 counters = (h5.e_2) e;
            f5.b_2 listener = (f5.b_2) result;
            // R is called before p. Keep this order if listeners rely on it.
            listener.R();
            listener.p();
          }
          break;
        case 8:
          {
            f5.b_2.a_2 eventTime = (f5.b_2.a_2) d;
            List items = (List) e;
            ((f5.b_2) result).o0();
          }
          break;
        case 9:
          {
            f5.b_2.a_2 eventTime = (f5.b_2.a_2) d;
            Exception error = (Exception) e;
            ((f5.b_2) result).U();
          }
          break;
        default:
          mo_2.v((l8_2.a_2) d, (qc1) e, (l8_2) result);
          break;
      }
    }

    @Override
    public void a(File file) {
        // Store the file on the slave, then run its pending task if one is set.
        g2.h_2 slave = (g2.h_2)this.d;
        g2.b_2 master = (g2.b_2)this.e;
        // Both checks run before any field is written, so a rejected call leaves the slave
        // unchanged.
        zc.a_2.h(slave, "$slave");
        zc.a_2.h(file, "file");
        // master and file are assigned before the pending runnable is read and run, so the task
        // already sees both values.
        slave.g = master;
        slave.f = file;
        Runnable onReadyTask = slave.h;

        // A null runnable means nothing is waiting. The file and master stay stored either way.
        if (onReadyTask != null) {
        onReadyTask.run();
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (c)
        {
          case 3:
            KickoffActivity kickoffActivity = (KickoffActivity)d;
            Bundle data = (Bundle)e;
            Void voidResult = (Void)result;
            int kickoffValue = KickoffActivity.i;
            Objects.requireNonNull(kickoffActivity);
            // Tag 3 does nothing at all when a Bundle was captured; the whole flow runs only for a
            // null payload.
            if (data == null) {
              d3.l_2 viewModel = kickoffActivity.h;
              // A non-empty j in the flow parameters sends the user down the email-link path. It
              // publishes a value built around an intent for EmailLinkCatcherActivity and skips
              // everything else.
              if (!TextUtils.isEmpty(((FlowParameters) viewModel.b).j)) {
                c3.f_2<IdpResponse> flowHandler = c3.f_2.a(new c3.b_2(e3.c_2.y(viewModel.getApplication(), EmailLinkCatcherActivity.class, viewModel.b), 106));
                viewModel.c.setValue(flowHandler);
              } else {
                u7.t_2 cache = viewModel.e.m.a;
                Objects.requireNonNull(cache);
                Task task;
                // The cached task is reused only if it is under 3,600,000 ms (one hour) old. An
                // entry stored 59 minutes earlier gives 3,540,000 < 3,600,000 and is reused, while
                // one 61 minutes old gives null and a fresh lookup.
                boolean isFresh = DefaultClock.getInstance().currentTimeMillis() - cache.c < 3600000L;
                if (isFresh) {
                  task = cache.a;
                } else {
                  task = null;
                }
                if (task != null) {
                  task.addOnSuccessListener(new d_2(viewModel))
                    .addOnFailureListener(new androidx.work.impl.a_2(viewModel));
                } else {
                  // Password support depends on a "password" provider being configured. Only
                  // "google.com" providers add to the list of account types.
                  boolean hasEmailProvider = j3.j_2.d(((FlowParameters) viewModel.b).d, "password") != null;
                  ArrayList arrayList = new ArrayList();
                  for (AuthUI.IdpConfig idpConfig : ((FlowParameters) viewModel.b).d) {
                    String providerId = idpConfig.c;
                    if (providerId.equals("google.com")) {
                      arrayList.add(j3.j_2.f(providerId));
                    }
                  }
                  boolean canUseCredentialsManager = hasEmailProvider || arrayList.size() > 0;
                  // The credential request runs only when flag l is set and at least one usable
                  // provider exists. In every other case viewModel.g() runs instead.
                  if (!((FlowParameters) viewModel.b).l || !canUseCredentialsManager) {
                   viewModel.g();
                  } else {
                    c3.f_2<IdpResponse> loadingHandler = c3.f_2.b();
                    // A loading value is published before the request starts, so observers switch
                    // state before the result arrives.
                    viewModel.c.setValue(loadingHandler);
                    i3.b_2.a(viewModel.getApplication()).request(new CredentialRequest.Builder()
                            .setPasswordLoginSupported(hasEmailProvider)
                            .setAccountTypes((String[]) arrayList.toArray(new String[arrayList.size()]))
                            .build())
                      .addOnCompleteListener(new z.a_2(viewModel));
                  }
                }
              }
            }
            break;
          case 4:
            m3.c_2 emailSignInResponse = (m3.c_2)d;
            emailSignInResponse.d((IdpResponse)e, (AuthResult)result);
            break;
          case 5:
            n3.b_2 accountLinkingHandler = (n3.b_2)d;
            IdpResponse response = (IdpResponse)e;
            List providerId = (List) result;
            Objects.requireNonNull(accountLinkingHandler);
            // An empty provider list publishes an error built with code 3 and "No supported
            // providers.". Otherwise only the first provider is used.
            if (providerId.isEmpty()) {
              c3.f_2<IdpResponse> errorHandler = c3.f_2.a(new b3.d_2(3, "No supported providers."));
              accountLinkingHandler.c.setValue(errorHandler);
            } else {
              accountLinkingHandler.g((String) providerId.get(0), response);
            }
            break;
          // Any tag other than 3, 4 and 5 is treated as tag 13 and forwards the AppSetIdInfo to
          // the tracker.
          default:
            com.my.tracker.obfuscated.b_2.a((com.my.tracker.obfuscated.b_2) d,
                    (com.my.tracker.obfuscated.l0_2) e, (AppSetIdInfo) result);
            break;
        }
    }

    @Override
    public Object apply(Object result) {
        switch (c)
        {
            // Looks up the event's context id with dbConn.x. With no id, the answer is FALSE
            // without a query. Otherwise it asks whether any events row has that context_id, reads
            // at most one row, and converts the cursor with a5.k_2.C.
            case 6:
                a5.k_2 dbConn = (a5.k_2)d;
                u4.s_2 event = (u4.s_2)e;
                SQLiteDatabase db = (SQLiteDatabase)result;
                r4.b_2 encoding = a5.k_2.h;
                Long contextId = dbConn.x(db, event);

                return contextId == null
                        ? Boolean.FALSE
                        : (Boolean) a5.k_2.C(dbConn.w().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), androidx.constraintlayout.core.state.h_2.p);
            // Tag 10. It builds an Observable of the ad's E value for the placement, keeps it only
            // if k_2 accepts it, and otherwise falls back to binder.c(). Then it maps through g_2
            // and ends as a Completable via androidx.activity.result.a_2.
            default:
                d1_2 binder = (d1_2)d;
                q9.n_2 placement = (q9.n_2)e;
                c1_2 ad = (c1_2) result;
                c1_2 sharedClient = d1_2.d;
                Objects.requireNonNull(binder);
                // Observable.just takes a ready value, so ad.E and binder.c() run now, when apply
                // is called, not when the stream is subscribed.
                io.reactivex.Observable source = io.reactivex.Observable.just(ad.E(placement.b(), binder.c()));
                k_2 filter = new k_2(binder, placement);
                io.reactivex.Observable filtered = source.filter(filter);
                // binder.c() is called a second time here, separately from the call that fed ad.E.
                b1_2 fallback = binder.c();
                io.reactivex.Observable fallbackSource = io.reactivex.Observable.just(fallback);
                io.reactivex.Observable withFallback = filtered.switchIfEmpty(fallbackSource);
                g_2 mapper = new g_2(ad, placement);
                io.reactivex.Observable mapped = withFallback.map(mapper);
                androidx.activity.result.a_2 errorHandler = new androidx.activity.result.a_2(binder);
                return mapped.flatMapCompletable(errorHandler);
        }
    }

    /**
     * Ignores the tag and is valid only on a tag-14 instance.
     */
    @Override
    public void a() {
        a4_2.a((a4_2) d, (VideoAd) e);
    }

    /**
     * Ignores the tag and is valid only on a tag-17 instance. The first argument must be an l8_2.
     */
    @Override
    public void a(Object bannerImage, re0 videoData) {
        mo_2.m((mo_2) d, (xc1) e, (l8_2) bannerImage, videoData);
    }

    /**
     * Tag 11 forwards to MyTargetView.a. Every other tag is treated as tag 12 and forwards to
     * n2_2.a, and each path needs its own result subtype.
     */
    @Override
    public void a(com.my.target.o_2 result, String callback) {
      switch (c){
        case 11:
          MyTargetView.a((MyTargetView)d, (y4_2.a_2) e, (s8_2)result, callback);
          break;
        default:
          n2_2.a((n2_2)d, (m4_2) e, (r2_2)result, callback);
          break;
      }
    }

    public q_2(m3.c_2 target, IdpResponse payload) {
        this.c = 4;
        this.d = target;
        this.e = payload;
    }

    public q_2(n3.b_2 target, IdpResponse payload) {
        this.c = 5;
        this.d = target;
        this.e = payload;
    }

    public q_2(n2_2 target, m4_2 payload) {
        this.c = 12;
        this.d = target;
        this.e = payload;
    }

    public q_2(a5.k_2 target, u4.s_2 payload) {
        this.c = 6;
        this.d = target;
        this.e = payload;
    }

    public q_2(l8_2.a_2 target, List payload) {
        this.c = 15;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 16 has no explicit case; invoke's default branch handles it.
     */
    public q_2(l8_2.a_2 target, qc1 payload) {
        this.c = 16;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 13 reaches the default branch of onSuccess.
     */
    public q_2(com.my.tracker.obfuscated.b_2 target, com.my.tracker.obfuscated.l0_2 payload) {
        this.c = 13;
        this.d = target;
        this.e = payload;
    }

    public q_2(MyTargetView target, y4_2.a_2 payload) {
        this.c = 11;
        this.d = target;
        this.e = payload;
    }

    public q_2(f5.b_2.a_2 target, h5.e_2 payload) {
        this.c = 7;
        this.d = target;
        this.e = payload;
    }

    public q_2(f5.b_2.a_2 target, Exception payload) {
        this.c = 9;
        this.d = target;
        this.e = payload;
    }

    public q_2(f5.b_2.a_2 target, List payload) {
        this.c = 8;
        this.d = target;
        this.e = payload;
    }

    public q_2(a4_2 target, VideoAd payload) {
        this.c = 14;
        this.d = target;
        this.e = payload;
    }

    public q_2(mo_2 target, xc1 payload) {
        this.c = 17;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 10 reaches the default branch of apply.
     */
    public q_2(d1_2 target, q9.n_2 payload) {
        this.c = 10;
        this.d = target;
        this.e = payload;
    }

    /**
     * Tag 2 is never switched on; a(File) serves it without checking the tag.
     */
    public q_2(g2.h_2 target, g2.b_2 payload) {
      this.c = 2;
      this.d = target;
      this.e = payload;
    }

    public q_2(KickoffActivity target, Bundle payload) {
      this.c = 3;
      this.d = target;
      this.e = payload;
    }

    public q_2(b_2.a_2 target, am_2 payload) {
      this.c = 1;
      this.d = target;
      this.e = payload;
    }

    public q_2(b_2.a_2 target, com.applovin.exoplayer2.h.m_2 payload) {
      this.c = 0;
      this.d = target;
      this.e = payload;
    }
}
