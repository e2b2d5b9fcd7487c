/*
 * Shows a shared location as a rounded preview image with the message text, and opens a maps query
 * for the place when tapped. bind reads the "lat", "lng" and "image" entries from the attachment's
 * location table and passes the image URL to the shared image loader. The click listener captures
 * the coordinates and the text of the message bound at that time, so a later tap uses those
 * values.
 */
package chat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import models.ChatMessage;
import models.ChatMessage2;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class LocationHolder extends MessageViewHolder {
    public LinearLayout locationLayout;
    public ImageView locationImage;
    public TextView locationText;

    public LocationHolder(View itemView, boolean b) {
        super(itemView, b);
        this.locationLayout = (LinearLayout) itemView.findViewById(R.id.siq_msg_location);
        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed to the holder's maximum, so every location card has the same width;
        // height follows the content.
        locationLayout.setLayoutParams(lLayoutParams);

        LinearLayout locationBackground = (LinearLayout) itemView.findViewById(R.id.siq_msg_location_bg);
        locationBackground.setBackgroundColor(ChatThemeUtils.resolveAccentColor(itemView.getContext()));

        locationImage = (ImageView) itemView.findViewById(R.id.siq_location_image);
        locationText = (TextView) itemView.findViewById(R.id.siq_location_text);
        locationText.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public void bind(ChatMessage chat, final ChatMessage2 message, boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        // The bound message must carry an attachment whose location data is a Hashtable; any other
        // type fails this cast.
        final Hashtable data = (Hashtable) message.attachment.location.data;
        final String lat = e_2.w0(data.get("lat"));
        final String lng = e_2.w0(data.get("lng"));

        String image = e_2.w0(data.get("image"));

        // Previews are cached in memory and on disk and are rotated by their EXIF data. They are
        // decoded as RGB_565, which uses two bytes per pixel instead of four, and drawn with
        // corners rounded by 12dp.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new RoundedBitmapDisplayer(UiUtils.dpToPx(12)));
        DisplayImageOptions options = builder.build();

        ImageLoader.getInstance().displayImage(image, locationImage, options);

        locationText.setText(message.text);

        this.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://maps.google.com/maps?");
                stringBuilder.append("q=");
                try {
                    stringBuilder.append(URLEncoder.encode(message.text, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    boolean connected = ChatState.isConnected;
                }
                stringBuilder.append("@");
                stringBuilder.append(lat);
                stringBuilder.append(",");
                stringBuilder.append(lng);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
                // The view intent is started only if some installed activity can handle it. On a
                // device with no such app, the tap does nothing instead of throwing.
                if (intent.resolveActivity(itemView.getContext().getPackageManager()) != null) {
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
