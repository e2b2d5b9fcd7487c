/*
 * One class implements twelve callback interfaces, and each shared instance answers them by
 * switching on c; the instances for kinds 0 to 29 are held in static fields. It covers turning
 * cursor rows into records built with u4.s_2 builders, filtering campaign content by type,
 * choosing extractor sets, rebuilding objects from Android Bundles, reporting an app's minimum
 * SDK, reacting to feature-check results, and evaluating int, string and list predicates. An
 * instance holds no state beyond c, so one constant can be handed to many callers. Kinds without
 * their own case in a switch take its default branch.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;

import com.applovin.exoplayer2.e.i.ac_2;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.yandex.mobile.ads.impl.a50;
import com.yandex.mobile.ads.impl.av;
import com.yandex.mobile.ads.impl.ax;
import com.yandex.mobile.ads.impl.b10;
import com.yandex.mobile.ads.impl.c30;
import com.yandex.mobile.ads.impl.c50;
import com.yandex.mobile.ads.impl.ct0;
import com.yandex.mobile.ads.impl.ml_2;
import com.yandex.mobile.ads.impl.sz1;

import e5.t0_2;
import e5.u0_2;
import e5.u1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class c0_2 implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
      com.applovin.exoplayer2.e.l_2, FeatureManager.Callback, a5.k_2.b_2, e5.i_2.a_2, j5.n_2, aa.g_2.a_2, kk.f_2, ml_2,
      ct0, sz1 {

   /**
    * Thirty preset instances with kinds 0 to 29 in declaration order, so a caller chooses a
    * behaviour by choosing the constant. For example, l (kind 8) reads cursor rows in apply, and o
    * (kind 11) makes createExtractors_2 return m5.b_2.
    */
   public static final c0_2 d = new c0_2(0);
   public static final c0_2 e = new c0_2(1);
   public static final c0_2 f = new c0_2(2);
   public static final c0_2 g = new c0_2(3);
   public static final c0_2 h = new c0_2(4);
   public static final c0_2 i = new c0_2(5);
   public static final c0_2 j = new c0_2(6);
   public static final c0_2 k = new c0_2(7);
   public static final c0_2 l = new c0_2(8);
   public static final c0_2 m = new c0_2(9);
   public static final c0_2 n = new c0_2(10);
   public static final c0_2 o = new c0_2(11);
   public static final c0_2 p = new c0_2(12);
   public static final c0_2 q = new c0_2(13);
   public static final c0_2 r = new c0_2(14);
   public static final c0_2 s = new c0_2(15);
   public static final c0_2 t = new c0_2(16);
   public static final c0_2 u = new c0_2(17);
   public static final c0_2 v = new c0_2(18);
   public static final c0_2 w = new c0_2(19);
   public static final c0_2 x = new c0_2(20);
   public static final c0_2 y = new c0_2(21);
   public static final c0_2 z_3 = new c0_2(22);
   public static final c0_2 A = new c0_2(23);
   public static final c0_2 B = new c0_2(24);
   public static final c0_2 C = new c0_2(25);
   public static final c0_2 D = new c0_2(26);
   public static final c0_2 E = new c0_2(27);
   public static final c0_2 F = new c0_2(28);
   public static final c0_2 G = new c0_2(29);

   // Selects which of the shared callbacks this instance performs.
   public final int c;


   /**
    * Any int is accepted; a kind with no matching case takes each switch's default branch.
    */
   public c0_2(int kind) {
      this.c = kind;
   }

   /**
    * Kind 8 maps a Cursor to a list, and every other kind treats the value as campaign content.
    */
   @Override
   public Object apply(Object value) {
      switch(this.c) {
      case 8:
         Cursor cursor = (Cursor)value;
         r4.b_2 ignored = a5.k_2.h;
         ArrayList list = new ArrayList();

         // Each row gives column 1 as a string, column 2 as an int converted through d5.a_2.b, and
         // column 3 as optional Base64 text; an empty cursor yields an empty list.
         while(cursor.moveToNext()) {
            u4.s_2.a_2 builder = u4.s_2.a();
            builder.b(cursor.getString(1));
            builder.c(d5.a_2.b(cursor.getInt(2)));
            String encoded = cursor.getString(3);
            byte[] bytes;
            // A null column stays null rather than becoming an empty array; flag 0 is
            // Base64.DEFAULT.
            if(encoded == null) {
               bytes = null;
            } else {
               bytes = Base64.decode(encoded, 0);
            }

            // The bytes field is set on the concrete builder type, so the builder from u4.s_2.a()
            // is cast to u4.j_2.b_2 before it is assigned.
            u4.j_2.b_2 concreteBuilder = (u4.j_2.b_2)builder;
            concreteBuilder.b = bytes;
            list.add(concreteBuilder.a());
         }

         return list;
      default:
         CampaignProto$ThickContent content = (CampaignProto$ThickContent)value;
         fk.i_2 result;
         // Banner, image-only, modal and card content is wrapped in qk.l_2. Any other type is
         // logged and replaced by qk.d_2.c, so the caller receives a result either way.
         switch(content.C().G()) {
         case BANNER:
         case IMAGE_ONLY:
         case MODAL:
         case CARD:
            result = new qk.l_2<>(content);
            break;
         default:
            z.m_2.q("Filtering non-displayable message");
            result = qk.d_2.c;
         }

         return result;
      }
   }

   @Override
   public j5.i_2[] createExtractors_2() {
      // Kind 11 yields a single m5.b_2 extractor, and every other kind yields a single s5.w_2.
      int kind = this.c;
      j5.i_2[] extractors;
      if(kind != 11) {
         extractors = new j5.i_2[]{new s5.w_2()};
      } else {
         extractors = new j5.i_2[]{new m5.b_2()};
      }

      return extractors;
   }

   @Override
   public String d(Object context) {
      // Returns the minimum SDK as text, for example "21", only on API 24 or later, where
      // ApplicationInfo.minSdkVersion exists. On older devices, or when the info is null, it
      // returns an empty string.
      ApplicationInfo info = ((Context)context).getApplicationInfo();
      String version = "";
      if(info != null) {
         int sdk = Build.VERSION.SDK_INT;
         if(sdk >= 24) {
            version = String.valueOf(info.minSdkVersion);
         }
      }

      return version;
   }

   @Override
   public void onCompleted(boolean enabled) {
      // Kind 6 is guarded by com.facebook.appevents.m_2 and other kinds by ModelManager. Both do
      // nothing when enabled is false or when p2.a_2.b reports their class, and both pass any
      // Throwable to p2.a_2.a instead of letting it escape the callback.
      switch(this.c) {
      case 6:
         x1.q_2 instance = x1.q_2.a;
         if(enabled && !p2.a_2.b(com.facebook.appevents.m_2.class)) {
            try {
               com.facebook.appevents.l_2 callback = new com.facebook.appevents.l_2();
               // Settings are fetched asynchronously, with an l_2 instance as the callback.
               FetchedAppSettingsManager.getAppSettingsAsync(callback);
            } catch (Throwable error) {
               p2.a_2.a(error, com.facebook.appevents.m_2.class);
            }
         }

         return;
      default:
         if(enabled) {
            if(!p2.a_2.b(ModelManager.class)) {
               try {
                  com.facebook.internal.a0_2.O(g2.e_2.d);
               } catch (Throwable error) {
                  p2.a_2.a(error, ModelManager.class);
               }
            }
         }
      }

   }

   @Override
   public e5.i_2 fromBundle_2(Bundle bundle) {
      boolean hasWindowColor = true;
      // hasWindowColor starts true and is cleared only in kind 13, when the window-colour key is
      // missing.
      switch(this.c) {
      case 10:
         // The int at key 0 is compared with 3 and the result goes to t6.a_2.a; a missing key
         // reads as -1, so the comparison is false. When key 1 is true, the key 2 boolean is
         // passed to u1_2, otherwise the no-argument constructor is used.
         t6.a_2.a(bundle.getInt(u1_2.a(0), -1) == 3);
         if(bundle.getBoolean(u1_2.a(1), false)) {
            return new u1_2(bundle.getBoolean(u1_2.a(2), false));
         }

         return new u1_2();
      case 11:
      case 12:
      default:
         // Kinds 11 and 12, and any kind without its own case, rebuild q6.n_2 through a builder
         // that reads the bundle.
         q6.n_2 defaults = q6.n_2.B;
         q6.n_2.a_2 builder = new q6.n_2.a_2(bundle);
         return new q6.n_2(builder);
      case 13:
         // Values are read by index through the g6.a_2.b keys 0 to 16, and each absent object key
         // yields null.
         CharSequence rawText = bundle.getCharSequence(g6.a_2.b(0));
         CharSequence text = rawText != null ? rawText : null;
         Layout.Alignment rawAlignment = (Layout.Alignment)bundle.getSerializable(g6.a_2.b(1));
         Layout.Alignment textAlignment = rawAlignment != null ? rawAlignment : null;
         Layout.Alignment rawMultiRowAlignment = (Layout.Alignment)bundle.getSerializable(g6.a_2.b(2));
         Layout.Alignment multiRowAlignment = rawMultiRowAlignment != null ? rawMultiRowAlignment : null;
         Bitmap rawBitmap = (Bitmap)bundle.getParcelable(g6.a_2.b(3));
         Bitmap bitmap = rawBitmap != null ? rawBitmap : null;
         float line;
         int lineType;
         // Keys 4 and 5 are used only as a pair. If either is missing, line falls back to
         // -Float.MAX_VALUE and lineType to Integer.MIN_VALUE, the same fallbacks used below for
         // the anchor and position keys.
         if(bundle.containsKey(g6.a_2.b(4)) && bundle.containsKey(g6.a_2.b(5))) {
            line = bundle.getFloat(g6.a_2.b(4));
            lineType = bundle.getInt(g6.a_2.b(5));
         } else {
            line = -3.4028235E38F;
            lineType = Integer.MIN_VALUE;
         }

         int lineAnchor = bundle.containsKey(g6.a_2.b(6)) ? bundle.getInt(g6.a_2.b(6)) : Integer.MIN_VALUE;
         float position = bundle.containsKey(g6.a_2.b(7)) ? bundle.getFloat(g6.a_2.b(7)) : -3.4028235E38F;
         int positionAnchor = bundle.containsKey(g6.a_2.b(8)) ? bundle.getInt(g6.a_2.b(8)) : Integer.MIN_VALUE;
         float textSize;
         int textSizeType;
         // Keys 10 and 9 likewise form a pair, with the size from key 10 and its type from key 9.
         if(bundle.containsKey(g6.a_2.b(10)) && bundle.containsKey(g6.a_2.b(9))) {
            textSize = bundle.getFloat(g6.a_2.b(10));
            textSizeType = bundle.getInt(g6.a_2.b(9));
         } else {
            textSizeType = Integer.MIN_VALUE;
            textSize = -3.4028235E38F;
         }

         float size = bundle.containsKey(g6.a_2.b(11)) ? bundle.getFloat(g6.a_2.b(11)) : -3.4028235E38F;
         float bitmapHeight = bundle.containsKey(g6.a_2.b(12)) ? bundle.getFloat(g6.a_2.b(12)) : -3.4028235E38F;
         int windowColor;
         if(bundle.containsKey(g6.a_2.b(13))) {
            windowColor = bundle.getInt(g6.a_2.b(13));
         } else {
            hasWindowColor = false;
            windowColor = -16777216;
         }

         // windowColorSet is true only when key 14 is true and key 13 was present. If key 14 is
         // true but key 13 is missing, it is false and windowColor stays -16777216.
         boolean windowColorSet = !bundle.getBoolean(g6.a_2.b(14), false) ? false : hasWindowColor;
         int verticalType = bundle.containsKey(g6.a_2.b(15)) ? bundle.getInt(g6.a_2.b(15)) : Integer.MIN_VALUE;
         // shrinkFactor falls back to 0 rather than to -Float.MAX_VALUE.
         float shrinkFactor = bundle.containsKey(g6.a_2.b(16)) ? bundle.getFloat(g6.a_2.b(16)) : 0.0F;
         return new g6.a_2(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
               positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
               shrinkFactor, null);
      case 9:
         // A missing id reads as the empty string. Each of the three nested bundles is replaced by
         // a static default when it is absent, instead of being parsed.
         String id = bundle.getString(t0_2.b(0), "");
         Objects.requireNonNull(id);
         Bundle configBundle = bundle.getBundle(t0_2.b(1));
         t0_2.g_2 config;
         if(configBundle == null) {
            config = t0_2.g_2.h;
         } else {
            // Each present nested bundle is parsed by the creator held in the matching static
            // field, cast to its concrete class.
            config = (t0_2.g_2)((androidx.constraintlayout.core.state.h_2)t0_2.g_2.i).fromBundle_2(configBundle);
         }

         Bundle extraBundle = bundle.getBundle(t0_2.b(2));
         u0_2 extra;
         if(extraBundle == null) {
            extra = u0_2.J;
         } else {
            extra = (u0_2)((androidx.constraintlayout.core.state.b_2)u0_2.K).fromBundle(extraBundle);
         }

         Bundle propertiesBundle = bundle.getBundle(t0_2.b(3));
         t0_2.e_2 properties;
         if(propertiesBundle == null) {
            properties = t0_2.e_2.i;
         } else {
            properties = (t0_2.e_2)((androidx.constraintlayout.core.state.a_2)t0_2.d_2.h).fromBundle_2(propertiesBundle);
         }

         return new t0_2(id, properties, null, config, extra);
      }
   }

   @Override
   public com.applovin.exoplayer2.e.h_2[] createExtractors() {
      int kind = this.c;
      com.applovin.exoplayer2.e.h_2[] extractors;
      // Kind 2 returns the set from com.applovin.exoplayer2.e.a.a_2.e(), and every other kind
      // returns ac_2.e().
      if(kind != 2) {
         extractors = ac_2.e();
      } else {
         extractors = com.applovin.exoplayer2.e.a.a_2.e();
      }

      return extractors;
   }

   @Override
   public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
      // Delegates to the static factory, passing this instance along with the uri and map.
      return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
   }

   @Override
   public void a_6(Object session) {
      ((com.yandex.mobile.ads.exo.drm.e_2.a_2)session).b();
   }

   @Override
   public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
      // Kind 1 parses with ax.c, kind 4 with com.applovin.exoplayer2.h.a.a_2.b, and every other
      // kind with com.applovin.exoplayer2.p_2.b.
      int kind = this.c;
      com.applovin.exoplayer2.g_2 result;
      if(kind != 1) {
         if(kind != 4) {
            result = com.applovin.exoplayer2.p_2.b(bundle);
         } else {
            result = com.applovin.exoplayer2.h.a.a_2.b(bundle);
         }
      } else {
         result = com.applovin.exoplayer2.ax.c(bundle);
      }

      return result;
   }

   @Override
   public j5.i_2[] b(Uri uri, Map map) {
      // Delegates to j5.m_2.a, passing this instance with the uri and map.
      return j5.m_2.a(this, uri, map);
   }

   @Override
   public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 events) {
      // Ignores the kind and forwards the listener and events to a_2.i0.
      a_2.i0((b_2)listener, events);
   }

   @Override
   public boolean a(Object value) {
      // Kind 20 expects a String, and every other kind unboxes an Integer, so a value of another
      // type throws ClassCastException and a null throws NullPointerException. Kinds 23, 24 and
      // 29, and any unlisted kind, use c50.w.
      switch(this.c) {
      case 20:
         return a50.n0_2.d((String)value);
      case 21:
         return a50.o0_2.q(((Integer)value).intValue());
      case 22:
         return av.x(((Integer)value).intValue());
      case 25:
         return ax.w(((Integer)value).intValue());
      case 26:
         return b10.p(((Integer)value).intValue());
      case 27:
         return b10.t(((Integer)value).intValue());
      case 28:
         return c30.g(((Integer)value).intValue());
      default:
         return c50.w(((Integer)value).intValue());
      }
   }

   @Override
   public boolean a(List list) {
      boolean result;
      // Kind 18 uses a50.A, 19 uses a50.F, 23 uses av.r, and any other kind uses ax.n.
      switch(this.c) {
      case 18:
         result = a50.A(list);
         break;
      case 19:
         result = a50.F(list);
         break;
      case 23:
         result = av.r(list);
         break;
      default:
         result = ax.n(list);
      }

      return result;
   }
}
