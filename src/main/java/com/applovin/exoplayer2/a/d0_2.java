/*
 * Forwards one source, int value and time to a b_2 listener, and the constructor's argument order
 * chooses the call. (source, time, value) sets c to 1, and invoke then calls a_2.C with the time
 * before the value. (source, value, time) sets c to 0, and invoke then calls a_2.U with the value
 * before the time.
 */
package com.applovin.exoplayer2.a;

public final class d0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
   public final b_2.a_2 d;
   public final int e;
   public final long f;
   // Selects which listener call this instance forwards.
   public final int c;


   public d0_2(b_2.a_2 source, long time, int value) {
      this.c = 1;
      this.d = source;
      this.f = time;
      this.e = value;
   }

   public d0_2(b_2.a_2 source, int value, long time) {
      this.c = 0;
      this.d = source;
      this.e = value;
      this.f = time;
   }

   @Override
   public final void invoke(Object listener) {
      switch(this.c) {
      default:
         a_2.C(this.d, this.f, this.e, (b_2)listener);
         break;
      case 0:
         a_2.U(this.d, this.e, this.f, (b_2)listener);
      }

   }
}
