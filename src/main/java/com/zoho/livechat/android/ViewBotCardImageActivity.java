/*
 * Shows one bot card image full screen. The title and time lines are filled from intent extras,
 * and the image at the given URI is loaded into a zoomable view through Universal Image Loader's
 * shared instance.
 */
package com.zoho.livechat.android;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

/**
 * The picture of a bot's card ("IMAGEURI"), zoomable, under the chat's name ("IMAGEDNAME") and
 * the time of its message ("IMAGETIME").
 */
public class ViewBotCardImageActivity extends AppCompatActivity {
    public ZoomableImageView imageView;
    public View c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_view_bot_card_image);
        c = findViewById(R.id.siq_images_title);
        ((TextView) c).setText(getIntent().getStringExtra("IMAGEDNAME"));
        // A missing IMAGETIME reads as 0, so the line then shows the epoch in the device's date
        // and time formats.
        long time = getIntent().getLongExtra("IMAGETIME", 0);
        ((TextView) findViewById(R.id.siq_images_time)).setText(DateFormat.getDateFormat(this).format(time) + " " + DateFormat.getTimeFormat(this).format(time));
        imageView = findViewById(R.id.siq_bot_card_image);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("IMAGEURI"), imageView);
    }
}
