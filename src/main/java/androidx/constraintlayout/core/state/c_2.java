/*
 * Like its sibling class, one class implements many callback interfaces, and the int c set at
 * construction picks the branch in the methods that switch on it. The variants cover launching a
 * trusted web activity, reading one long from a cursor, rebuilding scores and track lists from a
 * Bundle, choosing per-variant predicates over single values or lists, extractor factories and an
 * "accelerate" easing curve. Callers choose a shared constant and call the interface method whose
 * branch matches its variant.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.e0_2;
import com.yandex.mobile.ads.exo.drm.m_2;
import com.yandex.mobile.ads.impl.a50;
import com.yandex.mobile.ads.impl.al0;
import com.yandex.mobile.ads.impl.av;
import com.yandex.mobile.ads.impl.aw;
import com.yandex.mobile.ads.impl.ax;
import com.yandex.mobile.ads.impl.b10;
import com.yandex.mobile.ads.impl.b60;
import com.yandex.mobile.ads.impl.bw;
import com.yandex.mobile.ads.impl.c50;
import com.yandex.mobile.ads.impl.ct0;
import com.yandex.mobile.ads.impl.sz1;

import common.BundleLists;
import common.Checks;
import container.SegmentExtractor;
import drm.DrmHooks;
import extractor.ContentExtractor;
import extractor.ExtractorSource;
import extractor.ExtractorSources;
import json.JsonParsing;
import media.FloatScore;
import media.Restorable;
import media.TrackFormat;
import media.TrackList;
import sdk.GraphApiConfig;
import source.FormatGroup;
import store.PlacementHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class c_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, GraphApiConfig.Listener,
  PlacementHelper.Function, Restorable.Factory, com.google.android.exoplayer2.drm.f_2.b_2, ExtractorSource,
  com.google.androidbrowserhelper.trusted.b_2.a_2, JsonParsing.Reader, SuccessContinuation,
  com.yandex.mobile.ads.exo.drm.l_2.c_2, ct0, sz1, al0.a_2
{
  /**
   * The constants carry the variants 0 to 29 in order.
   */
  public static final c_2 d = new c_2(0);
  public static final c_2 e = new c_2(1);
  public static final c_2 f = new c_2(2);
  public static final c_2 g = new c_2(3);
  public static final c_2 h = new c_2(4);
  public static final c_2 i = new c_2(5);
  public static final c_2 j = new c_2(6);
  public static final c_2 k = new c_2(7);
  public static final c_2 l = new c_2(8);
  public static final c_2 m = new c_2(9);
  public static final c_2 n = new c_2(10);
  public static final c_2 o = new c_2(11);
  public static final c_2 p = new c_2(12);
  public static final c_2 q = new c_2(13);
  public static final c_2 r = new c_2(14);
  public static final c_2 s = new c_2(15);
  public static final c_2 t = new c_2(16);
  public static final c_2 u = new c_2(17);
  public static final c_2 v = new c_2(18);
  public static final c_2 w = new c_2(19);
  public static final c_2 x = new c_2(20);
  public static final c_2 y = new c_2(21);
  public static final c_2 z = new c_2(22);
  public static final c_2 A = new c_2(23);
  public static final c_2 B = new c_2(24);
  public static final c_2 C = new c_2(25);
  public static final c_2 D = new c_2(26);
  public static final c_2 E = new c_2(27);
  public static final c_2 F = new c_2(28);
  public static final c_2 G = new c_2(29);

  // Selects which implementation the switching methods run.
  public final int c;

  public c_2(int variant)
  {
    c = variant;
  }

  @Override
  public void a(Context context, TrustedWebActivityIntentBuilder trustWebActivityBuilder, String str, Runnable runnable)
  {
    // The package is pinned only when one is given. The trusted-activity extra is added only when
    // the package-manager check passes, before the URL is launched.
    CustomTabsIntent build = trustWebActivityBuilder.buildCustomTabsIntent();
    if (str != null) {
      build.intent.setPackage(str);
    }
    if (com.google.android.play.core.appupdate.e_2.l(context.getPackageManager())) {
      build.intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true);
    }
    build.launchUrl(context, trustWebActivityBuilder.getUri());
    // The runnable runs after launchUrl returns, and only if it is not null.
    if (runnable != null) {
      runnable.run();
    }
  }

  @Override
  public Object apply(Object obj)
  {
    Cursor cursor = (Cursor) obj;
    // The result is the first remaining row's column 0 boxed as a Long, or null when no row is
    // left; later rows are not read.
    return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
  }

  @Override
  public ContentExtractor[] newExtractors()
  {
    return new ContentExtractor[]{new SegmentExtractor(0, null, null, Collections.emptyList())};
  }

  @Override
  public Restorable restore(Bundle bundle)
  {
    switch (c) {
      case 9:
        {
          // Integer.toString(0, 36) is "0", so key "0" must hold 1; a missing key reads as -1, so
          // the check gets false.
          Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
          float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
          // -1.0 serves as the absent marker, so a stored value of exactly -1.0 also yields the
          // no-argument FloatScore.
          return value == -1.0F ? new FloatScore() : new FloatScore(value);
        }
      case 10:
        {
          Restorable.Factory factory = TrackList.Group.FACTORY;
          ArrayList groups = bundle.getParcelableArrayList(Integer.toString(0, 36));
          List list = BundleLists.fromList(factory, groups, e0_2.g);
          return new TrackList(list);
        }
      default:
        {
          // This default branch serves every variant other than 9 and 10, turning each Bundle in
          // the list under key "0" into a TrackFormat.
          Restorable.Factory factory = TrackFormat.FACTORY;
          ArrayList formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
          List list = BundleLists.fromList(factory, formats, e0_2.g);
          // The id under key "1" falls back to an empty string when it is absent.
          String id = bundle.getString(Integer.toString(1, 36), "");
          // Passing a zero-length array lets toArray allocate a TrackFormat array sized to the
          // list.
          return new FormatGroup(id, (TrackFormat[]) list.toArray(new TrackFormat[0]));
        }
    }
  }

  @Override
  public Task then(Object obj)
  {
    return Tasks.forResult(null);
  }

  @Override
  public com.yandex.mobile.ads.exo.drm.l_2 a(UUID uuid)
  {
    return m_2.d(uuid);
  }

  @Override
  public boolean a(int i1, int i2, int i3, int i4, int i6)
  {
    return al0.c(i1, i2, i3, i4, i6);
  }

  @Override
  public boolean a(Object obj)
  {
    // Variants 20 and 27 expect an Integer, and every other variant expects a String; a mismatched
    // argument throws ClassCastException, and a null in variant 20 throws on intValue().
    switch (c) {
      case 20:
        return a50.o0_2.r(((Integer) obj).intValue());
      case 27:
        return b60.f((Integer) obj);
      default:
        return c50.o((String) obj);
    }
  }

  @Override
  public boolean a(List list)
  {
    // Each listed variant delegates to its own list check; variant 21 and any unlisted variant
    // take the default.
    switch (c) {
      case 18:
        return a50.J(list);
      case 19:
        return a50.s(list);
      case 22:
        return av.w(list);
      case 23:
        return aw.d(list);
      case 24:
        return ax.o(list);
      case 25:
        return ax.E(list);
      case 26:
        return b10.j(list);
      default:
        return bw.g(list);
    }
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map)
  {
    return b0_2.a(this, uri, map);
  }

  @Override
  public ContentExtractor[] newExtractors(Uri uri, Map map)
  {
    return ExtractorSources.forUri(this, uri, map);
  }

  @Override
  public Object read(JsonReader jsonReader) throws IOException
  {
    return JsonParsing.readRecord(jsonReader);
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors()
  {
    // Variant 3 builds one extractor set; every other variant builds the default set.
    switch (c) {
      case 3:
        return com.applovin.exoplayer2.e.f.d_2.e();
      default:
        return com.applovin.exoplayer2.e.j.a_2.d();
    }
  }

  @Override
  public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle)
  {
    // Variants 1, 2 and 5 use their own restorers; all others share the default.
    switch (c) {
      case 1:
        return ac_2.b(bundle);
      case 2:
        return ba_2.a_2.b(bundle);
      case 5:
        return ad_2.b(bundle);
      default:
        return com.applovin.exoplayer2.j.i_2.b(bundle);
    }
  }

  @Override
  public float getInterpolation(float value)
  {
    // The "accelerate" easing is fetched on every call, and its result is narrowed to float.
    return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("accelerate").get(value);
  }

  @Override
  public void release()
  {
    // This runs the same release hook for every variant.
    DrmHooks.onRelease();
  }
}
