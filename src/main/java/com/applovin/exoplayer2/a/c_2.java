/*
 * Packs two objects and a long into one instance whose c is fixed by the constructor used and
 * decides which interface method does the work. Kind 2 holds a log source, drop reason and count
 * for apply, which adds the count to the log_event_dropped table. Kind 1 holds an owner and an
 * entry for execute, which hands the entry to owner.c.u0 with a time shifted by the offset. Kinds
 * 0, 3 and 4 forward the stored values to listeners through invoke.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class c_2 implements com.applovin.exoplayer2.l.p_2.a_2, b5.b_2.a_2, a5.k_2.b_2, t6.q_2.a_2, dt0.a_2 {
   // Selects which of the shared callbacks this instance performs.
   public final int c;
   public final long f;
   public final Object d;
   public final Object e;


   public c_2(z4.e_2 owner, u4.s_2 entry, long offset) {
      this.c = 1;
      this.d = owner;
      this.e = entry;
      this.f = offset;
   }

   public c_2(l8_2.a_2 source, Object value, long time) {
      this.c = 4;
      this.d = source;
      this.e = value;
      this.f = time;
   }

   /**
    * The casts match only what the kind 2 constructor stores, so other kinds throw
    * ClassCastException here. Returns null once the row is written.
    */
   @Override
   public Object apply(Object value) {
      String logSource = (String)this.d;
      LogEventDropped.Reason reason = (LogEventDropped.Reason)this.e;
      long count = this.f;
      SQLiteDatabase database = (SQLiteDatabase)value;
      r4.b_2 ignored = a5.k_2.h;
      // If a row exists for this source and reason, the count is added to it; otherwise a new row
      // is inserted with the count. The reason is stored as its number. The long count is built
      // into the SQL text, while source and reason are bound as arguments.
      if((Boolean)a5.k_2.C(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
            new String[]{logSource, Integer.toString(reason.getNumber())}), androidx.constraintlayout.core.state.a_2.l)) {
         database.execSQL(androidx.concurrent.futures.a_2.a("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ",
               count, " WHERE log_source = ? AND reason = ?"), new String[]{logSource, Integer.toString(reason.getNumber())});
      } else {
         ContentValues values = k0_2.a("log_source", logSource);
         values.put("reason", Integer.valueOf(reason.getNumber()));
         values.put("events_dropped_count", Long.valueOf(count));
         database.insert("log_event_dropped", null, values);
      }

      return null;
   }

   @Override
   public final Object execute() {
      z4.e_2 owner = (z4.e_2)this.d;
      u4.s_2 entry = (u4.s_2)this.e;
      long offset = this.f;
      // The time passed is the current owner.g.a() plus offset; with a() at 1000 and offset 500,
      // u0 receives 1500.
      owner.c.u0(entry, owner.g.a() + offset);
      return null;
   }

   @Override
   public final void invoke(Object listener) {
      // Kind 4 takes the default branch and calls mo_2.Z, kind 3 calls onRenderedFirstFrame()
      // without the stored values, and kind 0 calls a_2.z.
      switch(this.c) {
      default:
         mo_2.Z((l8_2.a_2)this.d, this.e, this.f, (l8_2)listener);
         break;
      case 3:
         f5.b_2.a_2 source = (f5.b_2.a_2)this.d;
         ((f5.b_2)listener).onRenderedFirstFrame();
         break;
      case 0:
         a_2.z((b_2.a_2)this.d, this.e, this.f, (b_2)listener);
      }

   }

   public c_2(String logSource, LogEventDropped.Reason reason, long count) {
      this.c = 2;
      this.d = logSource;
      this.e = reason;
      this.f = count;
   }

   public c_2(b_2.a_2 source, Object value, long time) {
      this.c = 0;
      this.d = source;
      this.e = value;
      this.f = time;
   }

   public c_2(f5.b_2.a_2 source, Object value, long time) {
      this.c = 3;
      this.d = source;
      this.e = value;
      this.f = time;
   }
}
