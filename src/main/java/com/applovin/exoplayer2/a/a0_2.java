/*
 * Captures one event's source, info, data, error and flag so that invoke can later hand them to
 * each listener in turn. Each of the three constructors fixes c from its argument types, and
 * invoke uses c to pick the listener type and helper. Kind 0 sends everything to a_2.B with a b_2
 * listener. Kind 2, the default branch, sends it to mo_2.g0 with an l8_2 listener. Kind 1 calls
 * Y() on an f5.b_2 listener.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.ht0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.yw0;

import java.io.IOException;

public final class a0_2 implements com.applovin.exoplayer2.l.p_2.a_2, t6.q_2.a_2, dt0.a_2 {
   public final Object d;
   public final Object e;
   public final Object f;
   public final IOException g;
   public final boolean h;
   // Selects which listener call this instance forwards.
   public final int c;

   public a0_2(b_2.a_2 source, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data, IOException error, boolean flag) {
      this.c = 0;
      this.d = source;
      this.e = info;
      this.f = data;
      this.g = error;
      this.h = flag;
   }

   public a0_2(l8_2.a_2 source, ht0 info, yw0 data, IOException error, boolean flag) {
      this.c = 2;
      this.d = source;
      this.e = info;
      this.f = data;
      this.g = error;
      this.h = flag;
   }

   public a0_2(f5.b_2.a_2 source, b6.k_2 info, b6.n_2 data, IOException error, boolean flag) {
      this.c = 1;
      this.d = source;
      this.e = info;
      this.f = data;
      this.g = error;
      this.h = flag;
   }

   @Override
   public final void invoke(Object listener) {
      // The casts in each branch match the types stored by the constructor that set c, because c
      // is final and assigned only there.
      switch(this.c) {
      default:
         mo_2.g0((l8_2.a_2)this.d, (ht0)this.e, (yw0)this.f, this.g, this.h, (l8_2)listener);
         break;
      case 1:
         f5.b_2.a_2 source = (f5.b_2.a_2)this.d;
         b6.k_2 info = (b6.k_2)this.e;
         b6.n_2 data = (b6.n_2)this.f;
         ((f5.b_2)listener).Y();
         break;
      case 0:
         a_2.B((b_2.a_2)this.d, (com.applovin.exoplayer2.h.j_2)this.e, (com.applovin.exoplayer2.h.m_2)this.f, this.g, this.h, (b_2)listener);
      }

   }
}
