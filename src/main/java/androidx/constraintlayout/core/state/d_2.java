/*
 * Holds fifteen shared callback objects, numbered 0 to 14, each of which implements many
 * single-method interfaces at once. Only createFromBundle, apply and fromBundle read the final
 * variant field to choose a branch; every other method behaves the same for all instances. The
 * methods cover several jobs: starting a WebView activity as a fallback, rebuilding player objects
 * from Bundles, parsing a JSON file record with base64 contents, supplying extractor arrays,
 * evaluating a fixed spline easing, and scoring codecs by name. There is no mutable state, so
 * calls do not depend on order.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import androidx.core.content.ContextCompat;

import codec.CodecInfo;
import codec.CodecUtil;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.o_2;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import extractor.HyprMXWebViewPresenter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import player.StateRecord;
import player.TrackInfo;

import tracks.TrackGroup;
import tracks.TrackGroupArray;

import util.Constants;

import webview.BaseViewHolder;

/**
 * Shared singleton callbacks for several interfaces; {@code variant} selects the behaviour
 * where one interface method serves more than one case.
 */
public final class d_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2,
        l_2, player.Bundleable.Creator, HyprMXWebViewPresenter,
        CodecUtil.ScoreProvider, com.google.androidbrowserhelper.trusted.b_2.a_2, transform.JsonTransform.ObjectParser,
        transport.Transformer, functions.Mapper, Continuation {

    /**
     * Callers take one of these constants rather than constructing a new object, and each
     * constant's variant matches its index.
     */
    public static final d_2 instance0 = new d_2(0);
    public static final d_2 instance1 = new d_2(1);
    public static final d_2 instance2 = new d_2(2);
    public static final d_2 instance3 = new d_2(3);
    public static final d_2 instance4 = new d_2(4);
    public static final d_2 instance5 = new d_2(5);
    public static final d_2 instance6 = new d_2(6);
    public static final d_2 instance7 = new d_2(7);
    public static final d_2 instance8 = new d_2(8);
    public static final d_2 instance9 = new d_2(9);
    public static final d_2 instance10 = new d_2(10);
    public static final d_2 instance11 = new d_2(11);
    public static final d_2 instance12 = new d_2(12);
    public static final d_2 instance13 = new d_2(13);
    public static final d_2 instance14 = new d_2(14);

    /**
     * createFromBundle reads 5 and 6, apply reads 12, and fromBundle reads 1. Every other value
     * falls through to the default branch.
     */
    public final int variant;

    public d_2(int variant){
        this.variant = variant;
    }

    /**
     * Builds an explicit intent for the fallback activity. The intent carries the builder's URI
     * and two bar colours, which are resolved from the config's resource ids through
     * ContextCompat.
     */
    @Override
    public void a(Context context, TrustedWebActivityIntentBuilder builder, String url, Runnable runnable) {
        com.google.androidbrowserhelper.trusted.b_2.a_2 fallbackStrategy = com.google.androidbrowserhelper.trusted.b_2.h;
        Uri uri = builder.getUri();
        webview.FallbackConfig config = webview.FallbackConfig.fromContext(context);
        int version = BaseViewHolder.version;
        Intent intent = new Intent(context, BaseViewHolder.class);
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.LAUNCH_URL", uri);
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_STATUS_BAR_COLOR",
                ContextCompat.getColor(context, config.statusBarColor));
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_NAVIGATION_BAR_COLOR",
                ContextCompat.getColor(context, config.navigationBarColor));
        // The origins are copied into an ArrayList because putStringArrayListExtra takes only that
        // type. When no origins are configured, the extra is left out entirely.
        if (config.extraOrigins != null) {
            intent.putStringArrayListExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_EXTRA_ORIGINS",
                    new ArrayList<>(config.extraOrigins));
        }
        context.startActivity(intent);

        // The callback runs right after startActivity returns, not once the new activity is on
        // screen, and it is skipped when null.
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns a new one-element array on each call.
     */
    @Override
    public extractor.Extractor[] buildExtractors() {
        return  new extractor.Extractor[]{
                new stream.StreamExtractor(0)
        };
    }

    /**
     * Variant 5 builds a StateRecord, variant 6 builds a TrackInfo.Group, and any other variant
     * builds a TrackGroupArray. Any Throwable is rethrown unchecked.
     */
    @Override
    public player.Bundleable createFromBundle(Bundle bundle) {
        try {
            switch (variant) {
                case 5:
                    return new StateRecord(bundle);
                case 6:
                    {
                        player.Bundleable.Creator<TrackInfo.Group> groupCreator = TrackInfo.Group.CREATOR;
                        TrackGroup trackGroup = util.BundleUtil.fromNullableBundle(TrackGroup.CREATOR,
                                bundle.getBundle(TrackInfo.Group.keyForField(0)));
                        // A track group is required, so a missing nested bundle fails here with
                        // NullPointerException.
                        Objects.requireNonNull(trackGroup);
                        int[] intArray = bundle.getIntArray(TrackInfo.Group.keyForField(1));
                        // The defaults are sized to the group. For a 3-track group with no stored
                        // arrays, support becomes {0,0,0} and the flags become
                        // {false,false,false}.
                        int[] defaultSupport = new int[trackGroup.length];
                        int[] trackSupport = intArray == null ? defaultSupport : intArray;
                        // Falls back to -1 when the key is absent.
                        int storedInt = bundle.getInt(TrackInfo.Group.keyForField(2), -1);
                        boolean[] booleanArray = bundle.getBooleanArray(TrackInfo.Group.keyForField(3));
                        boolean[] defaultFlags = new boolean[trackGroup.length];
                        boolean[] trackFlags = booleanArray == null ? defaultFlags : booleanArray;
                        return new TrackInfo.Group(trackGroup, trackSupport, storedInt, trackFlags);
                    }
                default:
                    {
                        TrackGroupArray emptyArray = TrackGroupArray.EMPTY;
                        player.Bundleable.Creator trackGroupCreator = TrackGroup.CREATOR;
                        // Integer.toString(0, 36) is "0", so the list is read from the key "0".
                        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                        com.google.common.collect.a_2<Object> listDefault = o_2.d;
                        List list = util.BundleUtil.fromBundleList(trackGroupCreator, parcelableArrayList,
                                com.google.common.collect.e0_2.g);
                        // The track groups keep the order of the list.
                        return new TrackGroupArray((TrackGroup[]) list.toArray(new TrackGroup[0]));
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is there only to satisfy the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses the spline spec string on every call, evaluates it at v and narrows the double result
     * to float.
     */
    @Override
    public float getInterpolation(float v) {
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(v);
    }

    /**
     * Reads one object and keeps only "filename" and "contents", skipping all other keys. If a key
     * repeats, its last value wins.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        encoders.JsonEncoder encoder = transform.JsonTransform.ENCODER;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            Objects.requireNonNull(key);
            if (!key.equals("filename")) {
                if (!key.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // Flag 2 is Base64.NO_WRAP. Malformed base64 throws IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
                continue;
            }
            filename = reader.nextString();
            Objects.requireNonNull(filename, "Null filename");
        }
        reader.endObject();
        // Records the name of each required property that is absent. If any name is recorded, the
        // parse fails with IllegalStateException instead of building a partial record.
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = androidx.appcompat.view.a_2.a(missing, " contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(androidx.appcompat.view.a_2.a("Missing required properties:", missing));
        }
        return new com.google.firebase.crashlytics.internal.model.g_2(filename, contents, null);
    }

    /**
     * Returns the boxed constant 403 whatever the task's outcome.
     */
    @Override
    public Object then(Task task) {
        Object defaultValue = remote.RemoteDefaults.DEFAULT;
        return 403;
    }

    /**
     * Variant 12 encodes the report to a string and returns its UTF-8 bytes. Any other variant
     * casts the input to ValueSource and returns resolve(), so inputs of the wrong type throw
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        switch (variant){
            case 12:
                {
                    CrashlyticsReport report = (CrashlyticsReport) o;
                    return serialization.ReportSerializer.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
                }
            default:
                return ((model.ValueSource) o).resolve();
        }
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
        return extractor.ExtractorFactories.create(this, uri, map);
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return b0_2.b();
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
    }

    /**
     * Variant 1 reads the bundle with one helper, and every other variant uses another.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (variant){
            case 1:
                return aj_2.c(bundle);
            default:
                return ba_2.c_2.b(bundle);
        }
    }

    /**
     * Names starting "OMX.google" or "c2.android" score 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1
     * only when SDK_INT is below 26. Anything else scores 0. For example, "c2.android.aac.decoder"
     * gives 1.
     */
    @Override
    public int getScore(Object o) {
        CodecInfo codecInfo = (CodecInfo) o;
        Pattern pattern = CodecUtil.CODEC_PATTERN;
        String name = codecInfo.name;
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? Constants.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast is unchecked, so the original throwable propagates unchanged even
        // when it is a checked exception.
        throw (T) thrown;
    }

}
