/*
 * Many callback interfaces in one class, with each instance told apart only by the int c set at
 * construction; methods that switch on c run one branch per variant, and the others ignore it.
 * Callers choose one of the shared constants, and that choice alone decides the work done:
 * releasing an entry, merging cursor blobs into one array, starting the monitor once, rebuilding
 * saved objects from a Bundle, picking extractors, matching ID3 frame ids or easing a value. No
 * state is kept between calls except the static flags and schedulers that onCompleted touches.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ac_2;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import common.EventConsumer;
import components.ComponentLoader;
import extractor.ContentExtractor;
import extractor.ExtractorSource;
import extractor.ExtractorSources;
import formats.StreamExtractor;
import json.JsonParsing;
import logging.Logs;
import media.MediaEntry;
import media.Metadata;
import media.Playlist;
import media.Restorable;
import media.SavedState;
import media.Score;
import monitoring.Monitor;
import monitoring.Sampler;
import registry.Provider;
import reporting.Failures;
import crashshield.CrashShield;
import sdk.GraphApiConfig;
import source.SourceRegistry;
import store.PlacementHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, FeatureManager.Callback,
  OnFailureListener, PlacementHelper.Function, Restorable.Factory, EventConsumer,
  com.google.android.exoplayer2.metadata.id3.a_2.a_3, ExtractorSource, ComponentLoader.Processor, Provider,
  JsonParsing.Reader, OnSuccessListener, SuccessContinuation, com.yandex.mobile.ads.exo.drm.f_2.b_2
{
  /**
   * Each constant passes its own variant number, 0 to 23 in order, so picking a constant fixes the
   * branch taken in every switching method.
   */
  public static final b_2 d = new b_2(0);
  public static final b_2 e = new b_2(1);
  public static final b_2 f = new b_2(2);
  public static final b_2 g = new b_2(3);
  public static final b_2 h = new b_2(4);
  public static final b_2 i = new b_2(5);
  public static final b_2 j = new b_2(6);
  public static final b_2 k = new b_2(7);
  public static final b_2 l = new b_2(8);
  public static final b_2 m = new b_2(9);
  public static final b_2 n = new b_2(10);
  public static final b_2 o = new b_2(11);
  public static final b_2 p = new b_2(12);
  public static final b_2 q = new b_2(13);
  public static final b_2 r = new b_2(14);
  public static final b_2 s = new b_2(15);
  public static final b_2 t = new b_2(16);
  public static final b_2 u = new b_2(17);
  public static final b_2 v = new b_2(18);
  public static final b_2 w = new b_2(19);
  public static final b_2 x = new b_2(20);
  public static final b_2 y = new b_2(21);
  public static final b_2 z_3 = new b_2(22);
  public static final b_2 A = new b_2(23);

  // Selects which implementation the switching methods run.
  public final int c;

  /**
   * The variant is not range-checked; any value a switch does not list falls to that method's
   * default branch.
   */
  public b_2(int variant)
  {
    c = variant;
  }

  @Override
  public void accept(Object obj) {
    // Only variant 14 calls c() on the argument; every other variant casts it to a registry entry
    // and releases its resource, so passing the wrong type throws ClassCastException.
    switch (c) {
      case 14:
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).c();
        return;
      default:
        ((SourceRegistry.Entry) obj).resource.release();
        return;
    }
  }

  // Concatenates the blob column of every row into one array.
  @Override
  public Object apply(Object obj) {
    // The method makes two passes: the first collects each row's column 0 and sums the lengths so
    // the result is allocated once, and the second copies the chunks at a running offset. For
    // example, blobs of 3 and 5 bytes give an 8-byte array with the second blob starting at offset
    // 3.
    Cursor cursor = (Cursor) obj;
    ArrayList<byte[]> chunks = new ArrayList<>();
    int total = 0;
    // moveToNext starts from the cursor's current position, so rows already passed before this
    // call are left out, and a cursor with no further rows yields a zero-length array.
    while (cursor.moveToNext()) {
      byte[] blob = cursor.getBlob(0);
      chunks.add(blob);
      total += blob.length;
    }
    byte[] result = new byte[total];
    int offset = 0;
    for (int index = 0; index < chunks.size(); index++) {
      byte[] chunk = chunks.get(index);
      System.arraycopy(chunk, 0, result, offset, chunk.length);
      offset += chunk.length;
    }
    return result;
  }

  @Override
  public ContentExtractor[] newExtractors() {
    // Every call returns a new one-element array, whatever the variant.
    return new ContentExtractor[]{new StreamExtractor()};
  }

  @Override
  public void onCompleted(boolean enabled) {
    switch (c) {
      // Variant 7 only ever sets the flag to true; a false result leaves it unchanged.
      case 7:
        if (enabled) {
          GraphApiConfig.featureEnabled = true;
        }
        return;
      default:
        if (enabled) {
          // Starts the monitor once; failures are handed to the crash shield.
          synchronized (Monitor.class) {
            if (!CrashShield.isObjectCrashing(Monitor.class)) {
              try {
                // getAndSet both tests and marks the flag, so only the first enabled callback gets
                // past here. The flag stays set even if a later step throws, so there is no retry.
                if (Monitor.started.getAndSet(true)) {
                  return;
                }
                // The monitor starts only when the config reports ready, but the sampler below is
                // scheduled either way.
                if (GraphApiConfig.isReady()) {
                  Monitor.start();
                }
                if (!CrashShield.isObjectCrashing(Sampler.class)) {
                  try {
                    // Passing a delay of 0 runs the sampler task at once and then every 500
                    // milliseconds.
                    Sampler.executor.scheduleAtFixedRate(Sampler.task, 0L, 500, TimeUnit.MILLISECONDS);
                  } catch (Throwable error) {
                    CrashShield.handleThrowable(error, Sampler.class);
                  }
                }
              } catch (Throwable error) {
                // A throwable from this block is handed to the crash shield and not rethrown, so
                // the callback returns normally.
                CrashShield.handleThrowable(error, Monitor.class);
              }
            }
          }
        }
        return;
    }
  }

  @Override
  public Restorable restore(Bundle bundle) {
    // Variant 11 restores a SavedState, variant 12 rebuilds Metadata, and every other variant
    // rebuilds a playlist slot.
    switch (c) {
      case 11:
        return new SavedState(bundle);
      case 12:
        {
          Metadata.Builder builder = new Metadata.Builder();
          builder.text0 = bundle.getCharSequence(Metadata.keyFor(0));
          builder.text1 = bundle.getCharSequence(Metadata.keyFor(1));
          builder.text2 = bundle.getCharSequence(Metadata.keyFor(2));
          builder.text3 = bundle.getCharSequence(Metadata.keyFor(3));
          builder.text4 = bundle.getCharSequence(Metadata.keyFor(4));
          builder.text5 = bundle.getCharSequence(Metadata.keyFor(5));
          builder.text6 = bundle.getCharSequence(Metadata.keyFor(6));
          builder.uri7 = bundle.getParcelable(Metadata.keyFor(7));
          byte[] data = bundle.getByteArray(Metadata.keyFor(10));
          // The type is read only when its key is present; otherwise it stays null.
          Integer dataType = bundle.containsKey(Metadata.keyFor(29)) ? i_2.a(29, bundle) : null;
          // The byte array is cloned, so the builder does not share the Bundle's array.
          builder.data10 = data == null ? null : data.clone();
          builder.dataType29 = dataType;
          builder.uri11 = bundle.getParcelable(Metadata.keyFor(11));
          builder.text22 = bundle.getCharSequence(Metadata.keyFor(22));
          builder.text23 = bundle.getCharSequence(Metadata.keyFor(23));
          builder.text24 = bundle.getCharSequence(Metadata.keyFor(24));
          builder.text27 = bundle.getCharSequence(Metadata.keyFor(27));
          builder.text28 = bundle.getCharSequence(Metadata.keyFor(28));
          builder.text30 = bundle.getCharSequence(Metadata.keyFor(30));
          builder.extras = bundle.getBundle(Metadata.keyFor(1000));
          // A nested score is rebuilt through Score.FACTORY only when its key exists and holds a
          // non-null Bundle; otherwise the builder field is left alone.
          if (bundle.containsKey(Metadata.keyFor(8))) {
            Bundle scoreBundle = bundle.getBundle(Metadata.keyFor(8));
            if (scoreBundle != null) {
              builder.score8 = (Score) Score.FACTORY.restore(scoreBundle);
            }
          }
          if (bundle.containsKey(Metadata.keyFor(9))) {
            Bundle scoreBundle = bundle.getBundle(Metadata.keyFor(9));
            if (scoreBundle != null) {
              builder.score9 = (Score) Score.FACTORY.restore(scoreBundle);
            }
          }
          // Each numeric field is set only when its key exists, so an absent key keeps the
          // builder's default instead of reading a zero.
          if (bundle.containsKey(Metadata.keyFor(12))) {
            builder.number12 = i_2.a(12, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(13))) {
            builder.number13 = i_2.a(13, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(14))) {
            builder.number14 = i_2.a(14, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(15))) {
            builder.flag15 = bundle.getBoolean(Metadata.keyFor(15));
          }
          if (bundle.containsKey(Metadata.keyFor(16))) {
            builder.number16 = i_2.a(16, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(17))) {
            builder.number17 = i_2.a(17, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(18))) {
            builder.number18 = i_2.a(18, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(19))) {
            builder.number19 = i_2.a(19, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(20))) {
            builder.number20 = i_2.a(20, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(21))) {
            builder.number21 = i_2.a(21, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(25))) {
            builder.number25 = i_2.a(25, bundle);
          }
          if (bundle.containsKey(Metadata.keyFor(26))) {
            builder.number26 = i_2.a(26, bundle);
          }
          return builder.build();
        }
      default:
        {
          Bundle entryBundle = bundle.getBundle(Playlist.Slot.keyFor(1));
          MediaEntry entry = entryBundle != null ? (MediaEntry) MediaEntry.FACTORY.restore(entryBundle) : null;
          // Missing time keys fall back to Long.MIN_VALUE + 1, while keys 9 and 13 fall back to 0
          // and the booleans fall back to false.
          long time2 = bundle.getLong(Playlist.Slot.keyFor(2), -9223372036854775807L);
          long time3 = bundle.getLong(Playlist.Slot.keyFor(3), -9223372036854775807L);
          long time4 = bundle.getLong(Playlist.Slot.keyFor(4), -9223372036854775807L);
          boolean flag5 = bundle.getBoolean(Playlist.Slot.keyFor(5), false);
          boolean flag6 = bundle.getBoolean(Playlist.Slot.keyFor(6), false);
          Bundle liveBundle = bundle.getBundle(Playlist.Slot.keyFor(7));
          MediaEntry.LiveSettings liveSettings = liveBundle != null
            ? (MediaEntry.LiveSettings) MediaEntry.LiveSettings.FACTORY.restore(liveBundle) : null;
          boolean flag8 = bundle.getBoolean(Playlist.Slot.keyFor(8), false);
          long time9 = bundle.getLong(Playlist.Slot.keyFor(9), 0L);
          long time10 = bundle.getLong(Playlist.Slot.keyFor(10), -9223372036854775807L);
          int index11 = bundle.getInt(Playlist.Slot.keyFor(11), 0);
          int index12 = bundle.getInt(Playlist.Slot.keyFor(12), 0);
          long time13 = bundle.getLong(Playlist.Slot.keyFor(13), 0L);
          // The uid is always the placeholder and the third argument is null, whatever the Bundle
          // holds.
          Playlist.Slot slot = new Playlist.Slot();
          slot.set(Playlist.Slot.PLACEHOLDER_UID, entry, null, time2, time3, time4, flag5, flag6, liveSettings,
            time9, time10, index11, index12, time13);
          // flag8 is not a parameter of set(), so it is assigned after set() instead.
          slot.marked = flag8;
          return slot;
        }
    }
  }

  @Override
  public void onFailure(Exception exception) {
    Failures.log(exception);
  }

  @Override
  public void onSuccess(Object obj) {
    Logs.info("Starting InAppMessaging runtime with Installation ID " + obj);
  }

  @Override
  public Task then(Object obj) {
    // The argument is ignored, and the returned task has already completed with a null result.
    return Tasks.forResult(null);
  }

  @Override
  public List getComponents(ComponentRegistrar componentRegistrar) {
    return componentRegistrar.getComponents();
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
    return b0_2.a(this, uri, map);
  }

  @Override
  public ContentExtractor[] newExtractors(Uri uri, Map map) {
    return ExtractorSources.forUri(this, uri, map);
  }

  @Override
  public Object read(JsonReader jsonReader) {
    return JsonParsing.readEntry(jsonReader);
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors() {
    switch (c) {
      case 3:
        return com.applovin.exoplayer2.e.e.d_2.i();
      default:
        return w_2.b();
    }
  }

  // Matches the frame ids COMM and MLLT; major version 2 uses three-character ids.
  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    // Matches on character codes: 67, 79, 77 are 'C', 'O', 'M' and 77, 76, 76, 84 are 'M', 'L',
    // 'L', 'T'. For version 2 the fourth byte is ignored, so (2, 'C', 'O', 'M', 0) returns true.
    return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
      || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
  }

  @Override
  public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
    // Variants 1, 2 and 5 each use their own restorer; every other variant uses the default one.
    switch (c) {
      case 1:
        return ab_2.e_2.b(bundle);
      case 2:
        return ba_2.b(bundle);
      case 5:
        return ac_2.b(bundle);
      default:
        return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
    }
  }

  @Override
  public float getInterpolation(float value) {
    // The "standard" easing is looked up on every call, and its double result is narrowed to
    // float.
    return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("standard").get(value);
  }

  @Override
  public void release() {
    // This runs the same release call for every variant.
    com.yandex.mobile.ads.exo.drm.y_2.a();
  }
}
