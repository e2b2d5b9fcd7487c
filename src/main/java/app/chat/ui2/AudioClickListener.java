/*
 * Forwards a tap on an audio message to ChatMessageHandler.onMediaClick with the message, its list
 * position and the media kind "AUDIO", so the handler decides what happens next.
 */
package app.chat.ui2;

import android.view.View;

import app.chat.holder.ChatMessageHandler;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class AudioClickListener implements View.OnClickListener {
    public final ChatMessageHandler handler;
    public final ZDMessage message;
    public final int position;

    public AudioClickListener(ChatMessageHandler handlerObj,ZDMessage message, int position){
        this.handler = handlerObj;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        handler.onMediaClick(message, position, "AUDIO");
    }
}
