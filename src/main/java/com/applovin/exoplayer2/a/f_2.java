/*
 * Bundles many one-shot callbacks into one final class holding a case number c and three captured
 * values d, e and f, which each implemented method casts back to the types its constructor stored.
 * Only invoke(Object) branches on c; each other method serves one case. The longest path is apply,
 * which groups dropped-event rows from a cursor by source name and combines them with further
 * values read from the store into a w4.a_2 report.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.database.Cursor;

import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.koushikdutta.quack.JavaObject;
import com.koushikdutta.quack.MemoizeFunc;
import com.my.target.y4_2;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.eo_2;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.ye0;

import e5.n0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import m9.z0_2;

public final class f_2
        implements com.applovin.exoplayer2.l.p_2.a_2, OnCompleteListener, b5.b_2.a_2, a5.k_2.b_2, t6.q_2.a_2, h7.b_2.b_3, r9.a_2.a_3,
        MemoizeFunc, com.my.target.l_2.b_2, io.reactivex.a_2, dt0.a_2 {

    // Selects which of the merged callbacks this instance runs.
    public final int c;
    /**
     * Captured values whose types depend on c; all three are set once by the constructor.
     */
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Case 3 is read by apply: map gathers a list of dropped-event entries per name, and builder
     * receives the parts of the report.
     */
    public f_2(a5.k_2 store, Map map, w4.a_2.a_3 builder) {
        this.c = 3;
        this.d = store;
        this.e = map;
        this.f = builder;
    }

    public f_2(Context context, String fileName, List barcodes) {
        this.c = 11;
        this.d = context;
        this.e = fileName;
        this.f = barcodes;
    }

    public f_2(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad) {
        this.c = 0;
        this.d = eventTime;
        this.e = loadInfo;
        this.f = mediaLoad;
    }

    public f_2(JavaObject javaObject, Class type, String name) {
        this.c = 9;
        this.d = javaObject;
        this.e = type;
        this.f = name;
    }

    public f_2(com.my.target.l_2 loader, y4_2 section, Context context) {
        this.c = 10;
        this.d = loader;
        this.e = section;
        this.f = context;
    }

    public f_2(l8_2.a_2 eventTime, ye0 loadInfo, eo_2 mediaLoad) {
        this.c = 12;
        this.d = eventTime;
        this.e = loadInfo;
        this.f = mediaLoad;
    }

    public f_2(f5.b_2.a_2 eventTime, b6.k_2 loadInfo, b6.n_2 mediaLoad) {
        this.c = 5;
        this.d = eventTime;
        this.e = loadInfo;
        this.f = mediaLoad;
    }

    public f_2(f5.b_2.a_2 eventTime, n0_2 format, h5.i_2 evaluation) {
        this.c = 4;
        this.d = eventTime;
        this.e = format;
        this.f = evaluation;
    }

    public f_2(h7.a_2 client, TrustedWebActivityIntentBuilder builder, Runnable onLaunched) {
        this.c = 6;
        this.d = client;
        this.e = builder;
        this.f = onLaunched;
    }

    public f_2(m3.b_2 viewModel, j3.d_2 helper, AuthCredential credential) {
        this.c = 1;
        this.d = viewModel;
        this.e = helper;
        this.f = credential;
    }

    public f_2(z0_2.b_2 holder, String name, o7.a_2.b_2 listener) {
        this.c = 7;
        this.d = holder;
        this.e = name;
        this.f = listener;
    }

    public f_2(y4.a_2 worker, u4.s_2 target, u4.n_2 event) {
        this.c = 2;
        this.d = worker;
        this.e = target;
        this.f = event;
    }

    /**
     * Passes the stored loader, section and context, plus the item and text, to the static l_2.d.
     */
    @Override
    public void a(com.my.target.o_2 item, String text) {
        com.my.target.l_2.d((com.my.target.l_2) this.d, (y4_2) this.e, (Context) this.f, item, text);
    }

    /**
     * Saves every barcode in the list under fileName and then calls m() on the emitter; any
     * exception is passed to n(e) rather than thrown to the subscriber.
     */
    @Override
    public void a(fk.b_2 emitter) {
        Context context = (Context) this.d;
        String fileName = (String) this.e;
        List barcodes = (List) this.f;
        BarcodeSaver saver = BarcodeSaver.INSTANCE;

        zc.a_2.h(context, "$context");
        zc.a_2.h(fileName, "$fileName");
        zc.a_2.h(barcodes, "$barcodes");
        try {
            BarcodeSaver.INSTANCE.saveBarcodes(context, fileName, barcodes);
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception e) {
            ((ok.b_2.a_2) emitter).n(e);
        }
    }

    /**
     * Consumes every remaining cursor row, groups the rows in map, and fills builder with one
     * w4.c_2 per name, the result of store.z, a size entry and store.g.get() before returning the
     * built report.
     */
    @Override
    public Object apply(Object obj) {
        a5.k_2 store = (a5.k_2) this.d;
        Map map = (Map) this.e;
        w4.a_2.a_3 builder = (w4.a_2.a_3) this.f;
        Cursor cursor = (Cursor) obj;
        r4.b_2 encoding = a5.k_2.h;
        Objects.requireNonNull(store);
        // Column 0 is read as the name, column 1 as a reason number and column 2 as a count; a
        // name on several rows gets one list entry per row.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int code = cursor.getInt(1);
            // The code is tested against each known reason number in turn; e.g. a code equal to
            // CACHE_FULL's number becomes CACHE_FULL, while a code matching none is logged and
            // stays REASON_UNKNOWN.
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            if (code != reason.getNumber()) {
                LogEventDropped.Reason candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                if (code == candidate.getNumber()) {
                    reason = candidate;
                } else {
                    candidate = LogEventDropped.Reason.CACHE_FULL;
                    if (code == candidate.getNumber()) {
                        reason = candidate;
                    } else {
                        candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        if (code == candidate.getNumber()) {
                            reason = candidate;
                        } else {
                            candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                            if (code == candidate.getNumber()) {
                                reason = candidate;
                            } else {
                                candidate = LogEventDropped.Reason.INVALID_PAYLOD;
                                if (code != candidate.getNumber()) {
                                    LogEventDropped.Reason serverError = LogEventDropped.Reason.SERVER_ERROR;
                                    if (code == serverError.getNumber()) {
                                        reason = serverError;
                                    } else {
                                        x4.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(code));
                                    }
                                } else {
                                    reason = candidate;
                                }
                            }
                        }
                    }
                }
            }
            long count = cursor.getLong(2);
            // The list is created when a name first appears, so later rows for that name append to
            // it.
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            List list = (List) map.get(string);
            list.add(LogEventDropped.newBuilder().setEventsDroppedCount(count).setReason(reason).build());
        }
        // Each name's list is added to the report as an unmodifiable view, so it cannot be changed
        // through the report.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int sourceValue = w4.c_2.c;
            new ArrayList();
            builder.b.add(new w4.c_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        long time = store.d.a();
        builder.a = (w4.e_2) store.z(new a5.j_2(time, 0));
        int statsValue = w4.b_2.b;
        int sizeValue = w4.d_2.c;
        // Database size in bytes is the page count times the page size.
        long pageCount = store.w().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // page_size is multiplied by the page_count read just before; e.g. 250 pages of 4096 bytes
        // give 1,024,000 bytes.
        long size = store.w().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        // The limit is field b of the static a5.e_2.a_5 cast to a5.a_2, not a value read from the
        // database.
        long limit = ((a5.a_2) a5.e_2.a_5).b;
        builder.c = new w4.b_2(new w4.d_2(size, limit));
        builder.d = store.g.get();
        return new w4.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    /**
     * Registers listener under name with the provided o7.a_2 and keeps the registration in
     * holder.b, unless holder.b already equals z0_2.b_2.c, in which case nothing is registered.
     */
    @Override
    public void d(r9.b_2 provider) {
        z0_2.b_2 holder = (z0_2.b_2) this.d;
        String name = (String) this.e;
        o7.a_2.b_2 listener = (o7.a_2.b_2) this.f;
        if (holder.b == z0_2.b_2.c) {
            return;
        }
        o7.a_2.a_3 registration = ((o7.a_2) provider.get()).e(name, listener);
        holder.b = registration;
        // Entries gathered in holder.a before the registration existed are passed to it at once,
        // and holder.a is replaced by an empty set so they are not passed again.
        synchronized (holder) {
            if (!holder.a.isEmpty()) {
                registration.a(holder.a);
                holder.a = new HashSet();
            }
        }
    }

    /**
     * Calls worker.d.R with target and event, then worker.a.a(target, 1), in that order, and
     * yields no result.
     */
    @Override
    public Object execute() {
        y4.a_2 worker = (y4.a_2) this.d;
        u4.s_2 target = (u4.s_2) this.e;
        u4.n_2 event = (u4.n_2) this.f;
        worker.d.R(target, event);
        worker.a.a(target, 1);
        return null;
    }

    /**
     * Passes the stored object, class and name to JavaObject.c and returns its result.
     */
    @Override
    public Object process() {
        return JavaObject.c((JavaObject) this.d, (Class) this.e, (String) this.f);
    }

    /**
     * Only cases 0, 4 and 5 have branches; any other c, including 12, runs the default, which
     * casts d, e and f as l8_2.a_2, ye0 and eo_2.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.L((b_2.a_2) this.d, (com.applovin.exoplayer2.h.j_2) this.e, (com.applovin.exoplayer2.h.m_2) this.f, (b_2) obj);
                return;
            // Calls the listener's G, Z and k in that order, passing none of the stored values.
            case 4: {
                f5.b_2.a_2 eventTime = (f5.b_2.a_2) this.d;
                n0_2 format = (n0_2) this.e;
                h5.i_2 evaluation = (h5.i_2) this.f;
                f5.b_2 listener = (f5.b_2) obj;
                listener.G();
                listener.Z();
                listener.k();
                return;
            }
            case 5: {
                f5.b_2.a_2 eventTime = (f5.b_2.a_2) this.d;
                b6.k_2 loadInfo = (b6.k_2) this.e;
                b6.n_2 mediaLoad = (b6.n_2) this.f;
                ((f5.b_2) obj).T();
                return;
            }
            default:
                mo_2.L((l8_2.a_2) this.d, (ye0) this.e, (eo_2) this.f, (l8_2) obj);
                return;
        }
    }

    /**
     * helper.a is called with the application before the outcome is checked, so it runs on success
     * and failure; success passes the credential to viewModel.c, while failure wraps the task's
     * exception with c3.f_2.a and sets it as the value of viewModel.c.
     */
    @Override
    public void onComplete(Task task) {
        m3.b_2 viewModel = (m3.b_2) this.d;
        j3.d_2 helper = (j3.d_2) this.e;
        AuthCredential authCredential = (AuthCredential) this.f;
        helper.a(viewModel.getApplication());
        if (task.isSuccessful()) {
            viewModel.c(authCredential);
            return;
        }
        c3.f_2<IdpResponse> failure = c3.f_2.a(task.getException());
        viewModel.c.setValue(failure);
    }
}
