/*
 * Builds or refreshes one tile of a carousel row for each layout detail; the video carousel shares
 * this code through the type argument. A tile is found by its view tag, which is the detail's id.
 * Binding the same detail again reuses the tile and only refreshes its image, caption, selection
 * and click. A new detail appends a 120 dp square tile. A tap passes the tile's index in the row
 * and the type to the message handler.
 */
package chatui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.Hashtable;

import app.chat.holder.ChatMessageHandler;
import display.DisplayUtil;

/**
 * One picture of a message's image carousel row: its image ("source") and caption ("text"),
 * outlined when chosen; a tap opens the carousel at it.
 */
public final class ImageCarouselBuilder {
    public static void build(LayoutInflater inflater, ChatMessageHandler handler, LinearLayout container, ChatWindowViewModel chatWindow,
                             ZDMessage message, ZDLayoutDetail detail) {
        build(inflater, handler, container, message, detail, "IMAGE");
    }

    static void build(LayoutInflater inflater, ChatMessageHandler handler, LinearLayout container, ZDMessage message, ZDLayoutDetail detail, String type) {
        // The tag lookup means each detail id gets one tile, so two details with the same id would
        // share a tile.
        View item = container.findViewWithTag(detail.getId());
        if (item == null) {
            FrameLayout frame = new FrameLayout(container.getContext());
            int size = DisplayUtil.dpToPxInt(120, container.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(DisplayUtil.dpToPxInt(8, container.getContext()));
            frame.setLayoutParams(params);
            frame.setPadding(4, 4, 4, 4);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView caption = new TextView(container.getContext());
            // The code below relies on this child order: index 0 is the image and index 1 is the
            // caption at the bottom.
            frame.addView(caption, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            frame.setTag(detail.getId());
            container.addView(frame);
            item = frame;
        }
        FrameLayout frame = (FrameLayout) item;
        // If the content is null, the image is left as it was and the caption is set empty.
        Hashtable content = new Gson().fromJson(detail.getContent(), Hashtable.class);
        Object source = content == null ? null : content.get("source");
        Object text = content == null ? null : content.get("text");
        ImageView image = (ImageView) frame.getChildAt(0);
        if (source != null) {
            // Without a source, the previous picture stays in a reused tile.
            Glide.with(image).load(source.toString()).into(image);
        }
        ((TextView) frame.getChildAt(1)).setText(text == null ? "" : text.toString());
        DisplayUtil.setStateBackground(R.attr.deskLayoutColor, R.attr.deskLayoutColor, R.attr.colorAccent, frame);
        frame.setSelected(detail.isSelected());
        // The position is read after the tile is in the row. For a row built in order, the first
        // tile gets 0 and the second gets 1.
        final int position = container.indexOfChild(frame);
        frame.setOnClickListener(v -> handler.onMediaClick(message, position, type));
    }
}
