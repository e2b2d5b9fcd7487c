/*
 * Holds thirty shared callback objects, numbered 0 to 29, each of which implements many callback
 * interfaces. The final variant field chooses branches in createFromBundle, fromBundle, apply and
 * the two a predicates. The work includes rebuilding command sets, audio attributes and ad groups
 * from Bundles, sending a timeout error to a player listener, querying transport contexts that
 * have events from SQLite, and parsing a JSON record for a binary image. It also provides an
 * anticipate easing and routes values or lists to outside predicates. No mutable state is shared
 * between the instances.
 */
package androidx.constraintlayout.core.state;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import com.applovin.exoplayer2.callback.c0_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.v_2;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.o_2;
import com.yandex.mobile.ads.impl.a50;
import com.yandex.mobile.ads.impl.av;
import com.yandex.mobile.ads.impl.ax;
import com.yandex.mobile.ads.impl.az1;
import com.yandex.mobile.ads.impl.b10;
import com.yandex.mobile.ads.impl.b60;
import com.yandex.mobile.ads.impl.by;
import com.yandex.mobile.ads.impl.c50;
import com.yandex.mobile.ads.impl.ck;
import com.yandex.mobile.ads.impl.ct0;
import com.yandex.mobile.ads.impl.sz1;

import extractor.ExtractorFactories;
import extractor.HyprMXWebViewPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import player.PlaybackError;
import player.Player;
import player.PlayerEngine;
import player.TimeoutError;

import registry.Components;

import store.PlacementHelper;

import util.AdPolicy;

/**
 * Shared singleton callbacks for several interfaces; {@code variant} selects the behaviour
 * where one interface method serves more than one case.
 */
public final class e_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, l_2, PlacementHelper.Function, AdPolicy.Event,
        player.Bundleable.Creator, HyprMXWebViewPresenter, inject.Pending.Handler,
        transform.JsonTransform.ObjectParser, com.google.firebase.database.collection.b_2.a_2.a_3, functions.Mapper,
        ct0, sz1 {

    /**
     * Each constant's variant equals its index, and callers pick behaviour by choosing a constant.
     */
    public static final e_2 instance0 = new e_2(0);
    public static final e_2 instance1 = new e_2(1);
    public static final e_2 instance2 = new e_2(2);
    public static final e_2 instance3 = new e_2(3);
    public static final e_2 instance4 = new e_2(4);
    public static final e_2 instance5 = new e_2(5);
    public static final e_2 instance6 = new e_2(6);
    public static final e_2 instance7 = new e_2(7);
    public static final e_2 instance8 = new e_2(8);
    public static final e_2 instance9 = new e_2(9);
    public static final e_2 instance10 = new e_2(10);
    public static final e_2 instance11 = new e_2(11);
    public static final e_2 instance12 = new e_2(12);
    public static final e_2 instance13 = new e_2(13);
    public static final e_2 instance14 = new e_2(14);
    public static final e_2 instance15 = new e_2(15);
    public static final e_2 instance16 = new e_2(16);
    public static final e_2 instance17 = new e_2(17);
    public static final e_2 instance18 = new e_2(18);
    public static final e_2 instance19 = new e_2(19);
    public static final e_2 instance20 = new e_2(20);
    public static final e_2 instance21 = new e_2(21);
    public static final e_2 instance22 = new e_2(22);
    public static final e_2 instance23 = new e_2(23);
    public static final e_2 instance24 = new e_2(24);
    public static final e_2 instance25 = new e_2(25);
    public static final e_2 instance26 = new e_2(26);
    public static final e_2 instance27 = new e_2(27);
    public static final e_2 instance28 = new e_2(28);
    public static final e_2 instance29 = new e_2(29);

    /**
     * createFromBundle reads 7 and 8, fromBundle 1, apply 5, a(Object) 17 to 28, and a(List) 15 to
     * 26. All other values take each method's default branch.
     */
    public final int variant;

    public e_2(int variant){
        this.variant = variant;
    }

    /**
     * Passes this instance in as the factory for the delegate to use.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public extractor.Extractor[] buildExtractors(Uri uri, Map map) {
        return ExtractorFactories.create(this, uri, map);
    }

    /**
     * Returns a new one-element array on each call.
     */
    @Override
    public extractor.Extractor[] buildExtractors() {
        return new extractor.Extractor[]{
                new container.ContainerExtractor()
        };
    }

    /**
     * Variant 7 rebuilds Player.Commands, variant 8 rebuilds audio Attributes, and any other
     * variant rebuilds an ad group.
     */
    @Override
    public player.Bundleable createFromBundle(Bundle bundle) {
        int variant = this.variant;
        int i = 0;
        switch (variant) {
            case 7:
                {
                    Player.Commands empty = Player.Commands.EMPTY;
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                    Player.Commands commands;
                    // A missing list yields the shared EMPTY instance, so no new object is
                    // allocated.
                    if (integerArrayList == null) {
                        commands = Player.Commands.EMPTY;
                    } else {
                        // Each listed command becomes a set flag, and repeats collapse. For
                        // example, [1, 5, 1] leaves flags 1 and 5 set.
                        SparseBooleanArray array = new SparseBooleanArray();
                        for (; i < integerArrayList.size(); i++) {
                            array.append(integerArrayList.get(i).intValue(), true);
                        }
                        commands = new Player.Commands(new util.FlagSet(array, null), null);
                    }
                    return commands;
                }
            case 8:
                {
                    // Absent keys take the defaults 0, 0, 1, 1, 0, so an empty bundle gives
                    // Attributes(0, 0, 1, 1, 0).
                    int first = bundle.containsKey(audio.Attributes.keyForField(0)) ? bundle.getInt(audio.Attributes.keyForField(0)) : 0;
                    int second = bundle.containsKey(audio.Attributes.keyForField(1)) ? bundle.getInt(audio.Attributes.keyForField(1)) : 0;
                    int third = bundle.containsKey(audio.Attributes.keyForField(2)) ? bundle.getInt(audio.Attributes.keyForField(2)) : 1;
                    int fourth = bundle.containsKey(audio.Attributes.keyForField(3)) ? bundle.getInt(audio.Attributes.keyForField(3)) : 1;
                    int fifth = bundle.containsKey(audio.Attributes.keyForField(4)) ? bundle.getInt(audio.Attributes.keyForField(4)) : 0;
                    return new audio.Attributes(first, second, third, fourth, fifth, null);
                }
            default:
                {
                    long firstLong = bundle.getLong(ads.AdState.Group.keyForField(0));
                    // Falls back to -1 when the key is absent, while the two long fields and the
                    // boolean fall back to 0 and false.
                    int count = bundle.getInt(ads.AdState.Group.keyForField(1), -1);
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(ads.AdState.Group.keyForField(2));
                    int[] intArray = bundle.getIntArray(ads.AdState.Group.keyForField(3));
                    long[] longArray = bundle.getLongArray(ads.AdState.Group.keyForField(4));
                    long lastLong = bundle.getLong(ads.AdState.Group.keyForField(5));
                    boolean flag = bundle.getBoolean(ads.AdState.Group.keyForField(6));
                    ads.AdState.Group group;
                    // A null array becomes an empty one, and the Uri list is copied into an array
                    // in its stored order.
                    group = new ads.AdState.Group(firstLong, count, intArray == null ? new int[0] : intArray,
                            parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                            longArray == null ? new long[0] : longArray, lastLong, flag);
                    return group;
                }
        }
    }

    /**
     * Builds a new error on each call from TimeoutError(1) with code 1003 and delivers it to the
     * listener. Any object that is not a Player.Listener throws ClassCastException.
     */
    @Override
    public void invoke(Object o) {
        Player.Listener listener = (Player.Listener) o;
        int version = PlayerEngine.version;
        PlaybackError error = PlaybackError.createForUnexpected(new TimeoutError(1), 1003);
        listener.onPlayerError(error);
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.g_2.g();
    }

    @Override
    public void handle(inject.Provider provider) {
        inject.Pending.Handler<Object> noOp = Components.NO_OP;
    }

    /**
     * Casts the argument and invokes its single callback.
     */
    @Override
    public void accept(Object o) {
        ((com.applovin.exoplayer2.d.g_2.a_2) o).a();
    }

    /**
     * Variant 1 reads the bundle with one helper, and every other variant uses another.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (variant){
            case 1:
                return am_2.b(bundle);
            default:
                return v_2.b(bundle);
        }
    }

    /**
     * Variant 5 lists transport contexts that have at least one event and maps the cursor through
     * the given row function. Any other variant casts the input to ValueHolder and returns
     * resolve().
     */
    @Override
    public Object apply(Object o) {
        switch (variant){
            case 5:
                {
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    transport.Encoding encoding = PlacementHelper.DEFAULT_ENCODING;
                    // The WHERE clause joins on the context id, and DISTINCT keeps a context that
                    // has many events to a single row. The empty argument array matches the query
                    // having no placeholders.
                    return (List) PlacementHelper.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), c0_2.l);
                }
            default:
                return ((model.ValueHolder) o).resolve();
        }
    }

    /**
     * Reads one object and skips any unknown keys. The "uuid" value is base64-decoded with NO_WRAP
     * and then turned into a String with the given charset; it is optional and stays null when
     * absent.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        encoders.JsonEncoder encoder = transform.JsonTransform.ENCODER;
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            Objects.requireNonNull(key);
            switch (key) {
                case "name":
                    {
                        name = reader.nextString();
                        Objects.requireNonNull(name, "Null name");
                        continue;
                    }
                case "size":
                    size = reader.nextLong();
                    continue;
                case "uuid":
                    {
                        byte[] bytes = Base64.decode(reader.nextString(), 2);
                        uuid = new String(bytes, CrashlyticsReport.a_5);
                        continue;
                    }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // Records the name of each required property that is absent: baseAddress, size and name. A
        // uuid is not required, and any recorded name makes the parse throw IllegalStateException.
        String missing;
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = androidx.appcompat.view.a_2.a(missing, " size");
        }
        if (name == null) {
            missing = androidx.appcompat.view.a_2.a(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(androidx.appcompat.view.a_2.a("Missing required properties:", missing));
        }
        return new o_2(baseAddress, size, name, uuid, null);
    }

    /**
     * Looks up the named "anticipate" curve on each call, evaluates it at v and narrows the result
     * to float.
     */
    @Override
    public float getInterpolation(float v) {
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("anticipate").get(v);
    }

    /**
     * Each listed variant casts the value to the type its predicate takes. Any other variant casts
     * to String, so a value of another type throws ClassCastException.
     */
    @Override
    public boolean a(Object o) {
        switch (variant){
            case 17:
                return a50.o0_2.p((Integer) o);
            case 18:
                return av.c((Double) o);
            case 19:
                return ax.D((String)  o);
            case 21:
                return az1.c((String) o);
            case 23:
                return b60.c((String) o);
            case 24:
                return by.d((Double) o);
            case 25:
                return c50.z((Integer) o);
            case 28:
                return c50.o_2.n((Integer) o);
            default:
                return ck.d((String) o);
        }
    }

    /**
     * Variants 15, 16, 20, 22 and 26 each route to their own predicate. Every other variant uses
     * the default predicate.
     */
    @Override
    public boolean a(List list) {
        switch (variant){
            case 15:
                return a50.r(list);
            case 16:
                return a50.w(list);
            case 20:
                return ax.A(list);
            case 22:
                return b10.u(list);
            case 26:
                return c50.s(list);
            default:
                return c50.l(list);
        }
    }
}
