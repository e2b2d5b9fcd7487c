/*
 * Opens the carousel screen when a media item in the chat list is tapped, passing the message id,
 * tapped position and media type as extras. It launches from the chat window fragment with request
 * code 100, which ZDChatWindow.onActivityResult checks to pick up the returned message.
 */
package com.zoho.desk.conversation.chatwindow;

import android.content.Intent;

import com.zoho.desk.conversation.carousel.ZDCarouselActivity;
import com.zoho.desk.conversation.pojo.ZDMessage;

import app.chat.holder.ChatMessageHandler;

public final class CarouselLauncher implements ChatMessageHandler {

    public final ZDChatWindow chatWindow;

    public CarouselLauncher(ZDChatWindow window) { this.chatWindow = window; }

    @Override
    public void onMediaClick(ZDMessage message, int position, String type) {
        Intent intent = new Intent(chatWindow.getContext(), ZDCarouselActivity.class);
        intent.putExtra("messageId", message.getChat().getMessageId());
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        chatWindow.startActivityForResult(intent, 100);
    }
}
