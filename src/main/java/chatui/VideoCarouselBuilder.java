package chatui;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import app.chat.holder.ChatMessageHandler;

/**
 * One video of a message's video carousel row: its poster ("source") and caption; a tap opens the
 * carousel at it.
 */
public final class VideoCarouselBuilder {
    public static void build(LayoutInflater inflater, ChatMessageHandler handler, LinearLayout container, ChatWindowViewModel chatWindow,
                             ZDMessage message, ZDLayoutDetail detail) {
        ImageCarouselBuilder.build(inflater, handler, container, message, detail, "VIDEO");
    }
}
