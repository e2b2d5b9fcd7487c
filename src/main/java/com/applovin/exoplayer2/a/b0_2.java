/*
 * Stores one event's source, flag and int value and forwards them to a listener through invoke,
 * choosing the target by c. Kind 0 calls a_2.d with a b_2 listener, and kind 2, the default
 * branch, calls mo_2.w with an l8_2 listener. Kind 1 calls h0() on an f5.b_2 listener without
 * passing the stored values.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class b0_2 implements com.applovin.exoplayer2.l.p_2.a_2, t6.q_2.a_2, dt0.a_2 {
   public final int f;
   public final boolean e;
   // Selects which listener call this instance forwards.
   public final int c;
   public final Object d;

   public b0_2(b_2.a_2 source, boolean flag, int value) {
      this.c = 0;
      this.d = source;
      this.e = flag;
      this.f = value;
   }

   public b0_2(l8_2.a_2 source, boolean flag, int value) {
      this.c = 2;
      this.d = source;
      this.e = flag;
      this.f = value;
   }

   public b0_2(f5.b_2.a_2 source, int value, boolean flag) {
      this.c = 1;
      this.d = source;
      this.f = value;
      this.e = flag;
   }

   @Override
   public final void invoke(Object listener) {
      switch(this.c) {
      default:
         mo_2.w((l8_2.a_2)this.d, this.e, this.f, (l8_2)listener);
         break;
      case 1:
         f5.b_2.a_2 source = (f5.b_2.a_2)this.d;
         ((f5.b_2)listener).h0();
         break;
      case 0:
         a_2.d((b_2.a_2)this.d, this.e, this.f, (b_2)listener);
      }

   }
}
