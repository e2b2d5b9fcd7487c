/*
 * Packs many unrelated one-method callbacks into one class. Each constructor stores its two
 * arguments in d and e and a fixed code in c. The interface method a caller invokes casts d and e
 * back and forwards them to the matching helper or object. apply, invoke and a with a result and
 * text switch on c; every other method serves a single constructor. The largest branches are apply
 * code 5, which loads events from SQLite and merges their rows from event_metadata, and apply code
 * 8, which may build a reactive chain around stored data.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.util.FirebaseAuthError;
import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.my.target.a6_2;
import com.my.target.ads.MyTargetView;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.s8_2;
import com.my.target.y4_2;
import com.yandex.mobile.ads.impl.ao_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.gq;
import com.yandex.mobile.ads.impl.hd_2;
import com.yandex.mobile.ads.impl.ke_2;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.ty1;

import e5.g1_2;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import m9.c1_2;
import m9.d1_2;
import m9.p0_2;

public final class j_2 implements com.applovin.exoplayer2.l.p_2.a_2, OnFailureListener, OnCompleteListener,
        OnSuccessListener, a5.k_2.b_2, t6.q_2.a_2, t6.q_2.b_2, kk.f_2, com.my.target.l_2.b_2, ke_2, dt0.a_2 {
    // Selects which of the wrapped callbacks this instance runs; set by the constructor used.
    public final int c;
    // Values captured for the selected callback.
    public final Object d;
    /**
     * Every method casts d and e back to the types of the constructor it serves, so calling a
     * method with an instance built for a different code throws ClassCastException.
     */
    public final Object e;

    @Override
    public void a(Object listener, t6.l_2 flags) {
        // Serves code 7. Copies the entry for each flag from owner.g into selected, in flag order.
        // Objects.requireNonNull throws NullPointerException at the first flag with no entry, so
        // target.s() runs only when every flag is present.
        f5.q_2 owner = (f5.q_2) this.d;
        g1_2 argument = (g1_2) e;
        f5.b_2 target = (f5.b_2) listener;
        SparseArray<f5.b_2.a_2> entries = owner.g;
        SparseArray selected = new SparseArray<>(flags.b());
        for (int i = 0; i < flags.b(); i++) {
            int flag = flags.a(i);
            f5.b_2.a_2 entry = entries.get(flag);
            Objects.requireNonNull(entry);
            selected.append(flag, entry);
        }
        target.s();
    }

    @Override
    public Object apply(Object input) {
        switch (this.c) {
            case 5:
                {
                    a5.k_2 store = (a5.k_2) this.d;
                    u4.s_2 context = (u4.s_2) e;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    // Loads events for context, passing store.f.c() as the count. The loop then
                    // tops the list up from each other Priority, passing context.e(priority) and
                    // whatever remains of that count.
                    List<a5.i_2> list = store.A(database, context, store.f.c());
                    Priority[] priorities = Priority.values();
                    int i = 0;
                    for (Priority priority : priorities) {
                        if (priority != context.d()) {
                            int limit = store.f.c();
                            ArrayList<a5.i_2> events = (ArrayList) list;
                            // With a count of 10 and 6 events loaded, remaining is 4 for the next
                            // priority. Once the list is full the loop breaks and later priorities
                            // are not queried.
                            int remaining = limit - events.size();
                            if (remaining <= 0) {
                                break;
                            }
                            events.addAll(store.A(database, context.e(priority), remaining));
                        }
                    }
                    HashMap map = new HashMap<>();
                    // Builds a selection such as event_id IN (4,7) from all loaded ids in list
                    // order, skipping the comma after the last id.
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    ArrayList<a5.i_2> events;
                    while (true) {
                        events = (ArrayList) list;
                        if (i >= events.size()) {
                            break;
                        }
                        builder.append(events.get(i).b());
                        if (i < events.size() - 1) {
                            builder.append(',');
                        }
                        i++;
                    }
                    StringBuilder selection = builder.append(')');
                    // The cursor is handed to a5.k_2.C with a callback holding map. Below, map is
                    // read keyed by event id, each value a set of a5.k_2.c_2 whose a and b are
                    // added to the event.
                    a5.k_2.C(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                            selection.toString(), null, null, null, null), new androidx.activity.result.a_2(map));
                    // Events with no metadata stay as they are. The others are rebuilt with each
                    // pair added, keeping their id and context, and replaced in place, so the
                    // returned list keeps its order.
                    ListIterator<a5.i_2> iterator = events.listIterator();
                    while (iterator.hasNext()) {
                        a5.i_2 event = iterator.next();
                        if (!map.containsKey(event.b())) {
                            continue;
                        }
                        u4.n_2.a_2 eventBuilder = event.a().j();
                        for (a5.k_2.c_2 metadata : (Set<a5.k_2.c_2>) map.get(event.b())) {
                            eventBuilder.a(metadata.a, metadata.b);
                        }
                        long id = event.b();
                        u4.s_2 eventContext = event.c();
                        u4.n_2 rebuilt = eventBuilder.b();
                        iterator.set(new a5.b_2(id, eventContext, rebuilt));
                    }
                    return list;
                }
            case 8:
                {
                    p0_2 manager = (p0_2) this.d;
                    String trigger = (String) e;
                    CampaignProto$ThickContent content = (CampaignProto$ThickContent) input;
                    fk.i_2 result;
                    // A chain is built only when content.F() is false and the trigger is exactly
                    // ON_FOREGROUND; otherwise content is simply wrapped in qk.l_2.
                    if (!content.F() && trigger.equals("ON_FOREGROUND")) {
                        d1_2 storage = manager.h;
                        q9.n_2 helper = manager.i;
                        fk.i_2 stored = storage.a();
                        fk.i_2 fallback = fk.i_2.i(c1_2.D());
                        qk.r_2 withFallback = new qk.r_2<>(stored, fallback);
                        // The mapper is a new j_2 with code 9, so it runs the default apply branch
                        // on the stored or fallback value.
                        j_2 mapper = new j_2(storage, helper);
                        io.reactivex.internal.operators.maybe.b_2 mapped = new io.reactivex.internal.operators.maybe.b_2<>(withFallback,
                                mapper);
                        o_2 check = new o_2(storage, helper);
                        qk.e_2 checked = new qk.e_2<>(mapped, check);
                        qk.k_2 converted = new qk.k_2<>(checked);
                        m9.v_2 handler = m9.v_2.f;
                        io.reactivex.internal.operators.single.e_2 handled = new io.reactivex.internal.operators.single.e_2<>(converted,
                                handler);
                        fk.r_2 falseValue = fk.r_2.d(Boolean.FALSE);
                        // The function ignores its input and always returns falseValue, a value
                        // holding Boolean.FALSE.
                        io.reactivex.functions.Function falseFunction = Functions.justFunction(falseValue);
                        io.reactivex.internal.operators.single.k_2 recovered = new io.reactivex.internal.operators.single.k_2<>(handled,
                                falseFunction);
                        androidx.constraintlayout.core.state.h_2 filter = androidx.constraintlayout.core.state.h_2.z;
                        qk.f_2 filtered = new qk.f_2<>(recovered, filter);
                        androidx.core.view.inputmethod.a_2 toContent = new androidx.core.view.inputmethod.a_2(content);
                        result = new io.reactivex.internal.operators.maybe.b_2<>(filtered, toContent);
                    } else {
                        result = new qk.l_2<>(content);
                    }
                    return result;
                }
            default:
                {
                    // Reached for code 9; the cast throws for instances whose d is not a d1_2.
                    d1_2 storage = (d1_2) this.d;
                    q9.n_2 helper = (q9.n_2) e;
                    c1_2 current = (c1_2) input;
                    c1_2 shared = d1_2.d;
                    return current.E(helper.b(), storage.c());
                }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Codes 0 and 1 forward to static methods of a_2. Code 13 and the default, used by code
        // 14, forward to static methods of mo_2, each with both captured values and the listener.
        switch (this.c) {
            case 0:
                a_2.E((b_2.a_2) this.d, (String) e, (b_2) listener);
                return;
            case 1:
                a_2.v((b_2.a_2) this.d, (com.applovin.exoplayer2.m.o_2) e, (b_2) listener);
                return;
            case 6:
                {
                    f5.b_2.a_2 owner = (f5.b_2.a_2) this.d;
                    u6.i_2 argument = (u6.i_2) e;
                    f5.b_2 target = (f5.b_2) listener;
                    // Code 6 calls z0() on the listener before h().
                    target.z0();
                    int value = argument.c;
                    target.h();
                    return;
                }
            case 13:
                mo_2.y((l8_2.a_2) this.d, (gq) e, (l8_2) listener);
                return;
            default:
                mo_2.x((l8_2.a_2) this.d, (ao_2) e, (l8_2) listener);
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        l3.b_2 model = (m3.d_2) this.d;
        String value = (String) e;
        // Code 3: a successful task yields c3.f_2.c of the captured string, a failed one c3.f_2.a
        // of its exception; either outcome is posted to model.c.
        c3.f_2 result = task.isSuccessful() ? c3.f_2.c(value) : c3.f_2.a(task.getException());
        model.c.setValue(result);
    }

    @Override
    public void onFailure(Exception exception) {
        l3.b_2 model = (d3.h_2) this.d;
        t7.o_2 argument = (t7.o_2) e;
        // Code 2. The t7.k_2 test sits inside the t7.f_2 branch, so it only matches exceptions
        // that are both; these become a b3.e_2 with code 13, argument.a() and the exception's e
        // and d. A t7.f_2 mapped to ERROR_WEB_CONTEXT_CANCELED becomes c3.g_2, and anything else
        // is posted as the exception itself.
        if (exception instanceof t7.f_2) {
            FirebaseAuthError error = FirebaseAuthError.a((t7.f_2) exception);
            if (exception instanceof t7.k_2) {
                t7.k_2 recoverable = (t7.k_2) exception;
                c3.f_2 result = c3.f_2.a(new b3.e_2(13, "Recoverable error.", argument.a(), recoverable.e, recoverable.d));
                model.c.setValue(result);
            } else if (error == FirebaseAuthError.ERROR_WEB_CONTEXT_CANCELED) {
                c3.f_2 result = c3.f_2.a(new c3.g_2());
                model.c.setValue(result);
            } else {
                c3.f_2 result = c3.f_2.a(exception);
                model.c.setValue(result);
            }
        } else {
            c3.f_2 result = c3.f_2.a(exception);
            model.c.setValue(result);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((o3.a_2) d).d((IdpResponse) e, (AuthResult) result);
    }

    /**
     * Codes run from 0 to 14. Constructors that share a first argument type are told apart by the
     * second: b_2.a_2 gives 0 or 1, and l8_2.a_2 gives 13 or 14.
     */
    public j_2(a5.k_2 d, u4.s_2 e) {
        c = 5;
        this.d = d;
        this.e = e;
    }

    public j_2(b_2.a_2 d, com.applovin.exoplayer2.m.o_2 e) {
        c = 1;
        this.d = d;
        this.e = e;
    }

    public j_2(b_2.a_2 d, String e) {
        c = 0;
        this.d = d;
        this.e = e;
    }

    public j_2(MyTargetView d, y4_2.a_2 e) {
        c = 10;
        this.d = d;
        this.e = e;
    }

    public j_2(NativeAdLoader d, com.my.target.l_2 e) {
        c = 11;
        this.d = d;
        this.e = e;
    }

    public j_2(hd_2 d, ty1 e) {
        c = 12;
        this.d = d;
        this.e = e;
    }

    public j_2(l8_2.a_2 d, ao_2 e) {
        c = 14;
        this.d = d;
        this.e = e;
    }

    public j_2(l8_2.a_2 d, gq e) {
        c = 13;
        this.d = d;
        this.e = e;
    }

    public j_2(d3.h_2 d, t7.o_2 e) {
        c = 2;
        this.d = d;
        this.e = e;
    }

    public j_2(f5.b_2.a_2 d, u6.i_2 e) {
        c = 6;
        this.d = d;
        this.e = e;
    }

    public j_2(f5.q_2 d, g1_2 e) {
        c = 7;
        this.d = d;
        this.e = e;
    }

    public j_2(m3.d_2 d, String e) {
        c = 3;
        this.d = d;
        this.e = e;
    }

    public j_2(d1_2 d, q9.n_2 e) {
        c = 9;
        this.d = d;
        this.e = e;
    }

    public j_2(p0_2 d, String e) {
        c = 8;
        this.d = d;
        this.e = e;
    }

    public j_2(o3.a_2 d, IdpResponse e) {
        c = 4;
        this.d = d;
        this.e = e;
    }

    @Override
    public void a(com.my.target.o_2 result, String text) {
        // Code 10 forwards to MyTargetView.b with the result cast to s8_2; any other code forwards
        // to NativeAdLoader.a with it cast to a6_2.
        switch (c) {
            case 10:
                MyTargetView.b((MyTargetView) d, (y4_2.a_2) e, (s8_2) result, text);
                return;
            default:
                NativeAdLoader.a((NativeAdLoader) d, (com.my.target.l_2) e, (a6_2) result, text);
                return;
        }
    }

    @Override
    public void a(String text) {
        // Code 12 passes text and both captured values to hd_2.b.
        hd_2.b((hd_2) d, (ty1) e, text);
    }
}
