/*
 * Reads every row of a media cursor into MediaItem objects on a delayed task and publishes the
 * resulting list through the items LiveData. loadMedia wraps the reading code in a Runnable and
 * hands it to h_2. It then builds an ok.c_2 with a 1000 ms delay on the yk.a_2.b scheduler and
 * chains k, f and i on it, passing yk.a_2.c to the first two and two empty callbacks to i.
 */
package app.media;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fk.q_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kk.e_2;

import ok.h_2;

public class MediaViewModel extends ViewModel {
    /**
     * Gets a fresh list from each load, posted only after the whole cursor has been read.
     */
    public MutableLiveData<ArrayList<MediaItem>> items = new MutableLiveData<>();

    public final void loadMedia(Cursor cursor) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                ArrayList<MediaItem> list = new ArrayList<>();
                try {
                    // For an empty cursor moveToFirst returns false, so an empty list is still
                    // posted.
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                            mediaItem.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                            mediaItem.displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                            list.add(mediaItem);
                            cursor.moveToNext();
                        }
                    }
                } finally {
                    // The cursor is closed even when a read throws, so callers must not use it
                    // after passing it in. If a read throws, the postValue below is skipped and no
                    // list is published.
                    cursor.close();
                }
                items.postValue(list);
            }
        };
        h_2 source = new h_2(runnable);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        q_2 delayScheduler = yk.a_2.b;
        // A null unit or scheduler fails here with NullPointerException, before the delayed source
        // is built.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(delayScheduler, "scheduler is null");
        // runs the loading after a delay of one second
        fk.a_2 delayed = new ok.c_2(source, 1000L, unit, delayScheduler, false);
        q_2 workScheduler = yk.a_2.c;
        delayed.k(workScheduler).f(workScheduler).i(new kk.a_2() {
            @Override
            public final void run() {
            }
        }, new e_2() {
            @Override
            public final void accept(Object o) {
            }
        });
    }
}
