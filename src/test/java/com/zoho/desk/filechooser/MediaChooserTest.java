/*
 * Drives the image chooser against a test media store: a ContentProvider registered under the
 * MediaStore authority answers every query with the same two picture rows. The chooser, opened for
 * images, shows those rows in its grid. The second row is tapped, and the preview screen is built
 * from the intent the chooser started. Confirming the preview finishes it, and its result is
 * handed back to the chooser by hand. The chooser then finishes with the picked picture's path.
 */
package com.zoho.desk.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bot chat's file chooser: the device's pictures in the media grid, one tapped, previewed and chosen. */
@RunWith(RobolectricTestRunner.class)
public class MediaChooserTest {

    /** The device's media store with two pictures. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row's three values land in the first three columns of whatever projection the
            // chooser asks for, in that order; MatrixCursor.addRow throws IllegalArgumentException
            // when the projection has more or fewer than three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/code.png", "image/png", "code.png"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/label.jpg", "image/jpeg", "label.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pictureChosenFromGridComesBackToChat() throws Exception {
        // Registered before the chooser is built, so any media query it makes reaches this
        // provider instead of an empty store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent open = new Intent().setType("image/*");
        ZDFileChooserActivity chooser = Robolectric.buildActivity(ZDFileChooserActivity.class, open).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.media_list);
        // The grid may fill only after setup returns, so this polls up to 500 times, each a
        // main-looper idle plus 10 ms, about 5 s in all, until both rows are laid out.
        for (int i = 0; i < 500 && grid.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, grid.getChildCount());

        // Child 1 is the second row, the label.jpg picture, which is why that path is the one
        // asserted at the end.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(ZDFileChooserImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ZDFileChooserImagePreviewActivity previewScreen = Robolectric.buildActivity(ZDFileChooserImagePreviewActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.preview_choose).performClick();
        assertTrue(previewScreen.isFinishing());

        // The two screens were built separately, so the preview's result intent is delivered to
        // the chooser here with RESULT_OK, and that is what makes the chooser finish.
        shadowOf(chooser).receiveResult(preview, Activity.RESULT_OK, shadowOf(previewScreen).getResultIntent());
        assertTrue(chooser.isFinishing());
        assertEquals("/sdcard/DCIM/label.jpg", shadowOf(chooser).getResultIntent().getStringExtra("uri"));
    }
}
