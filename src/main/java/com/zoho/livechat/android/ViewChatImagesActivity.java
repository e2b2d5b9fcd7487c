/*
 * Builds a pager of one chat's images from the content provider. Rows of the chat with TYPE 3 are
 * read in STIME order, and each row with an attachment file name becomes an ImageItem. The pager
 * opens at the row whose msgId equals the requested image id; the header texts come straight from
 * intent extras.
 */
package com.zoho.livechat.android;

import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.ArrayList;

import app.adapters.ImagePreviewPagerAdapter;
import models.ChatMessage2;
import models.ImageItem;

/**
 * The images of one chat (the extra "chid"), one page each, opened at the tapped one ("IMAGEID");
 * the title is its sender ("IMAGEDNAME") and the line under it the time it was sent ("IMAGETIME").
 */
public class ViewChatImagesActivity extends AppCompatActivity {
    public ArrayList<ImageItem> images = new ArrayList<>();
    public ViewPager pager;
    public static View d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_view_images);
        String chatId = getIntent().getStringExtra("chid");
        String imageId = getIntent().getStringExtra("IMAGEID");
        d = findViewById(R.id.siq_images_title);
        ((TextView) d).setText(getIntent().getStringExtra("IMAGEDNAME"));
        long time = getIntent().getLongExtra("IMAGETIME", 0);
        ((TextView) findViewById(R.id.siq_images_time)).setText(DateFormat.getDateFormat(this).format(time) + " " + DateFormat.getTimeFormat(this).format(time));
        int current = 0;
        // try-with-resources closes the cursor; a null cursor simply yields no images.
        try (Cursor cursor = getContentResolver().query(ZohoLDContract.d_2.a, null, "CHATID=? AND TYPE=?", new String[]{chatId, "3"}, "STIME")) {
            while (cursor != null && cursor.moveToNext()) {
                ChatMessage2 message = new ChatMessage2(cursor);
                // Rows without an attachment or file name are skipped, so pager positions count
                // only the added images.
                if (message.attachment == null || message.attachment.fileName == null) {
                    continue;
                }
                if (message.msgId != null && message.msgId.equals(imageId)) {
                    // The index is taken before the add, so it equals the new item's position; if
                    // no id matches, the pager opens at the first image.
                    current = images.size();
                }
                images.add(new ImageItem(message.msgId, message.attachment.fileName, message.time, message.attachment.size));
            }
        }
        pager = findViewById(R.id.siq_images_pager);
        pager.setAdapter(new ImagePreviewPagerAdapter(this, images));
        pager.setCurrentItem(current);
    }
}
