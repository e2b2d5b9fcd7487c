/*
 * Builds a new message from the stored chat and layouts each time the action runs. It then hands
 * that message to ChatController.sendMessage. The controller comes from the owner after it is cast
 * to ChatController.LayoutCallback. The fields are fixed at construction, so every run sends a
 * fresh message with the same chat and layouts.
 */
package com.zoho.desk.asap.livechat.util;

import chat.ChatController;

import helpers.ChatLayoutHelper;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public final class ChatMessageSendAction implements Action {
    public final ZDChat chat;
    public final ArrayList layouts;
    public final ChatLayoutHelper owner;

    public ChatMessageSendAction(ZDChat chat, ArrayList layouts, ChatLayoutHelper owner) {
        this.chat = chat;
        this.layouts = layouts;
        this.owner = owner;
    }

    @Override
    public final void run() throws Exception {
        ZDMessage message = new ZDMessage();
        message.setChat(this.chat);
        message.setLayouts(this.layouts);
        ChatController.LayoutCallback callback = (ChatController.LayoutCallback) this.owner;
        ChatController.sendMessage(callback.controller, message);
    }
}
