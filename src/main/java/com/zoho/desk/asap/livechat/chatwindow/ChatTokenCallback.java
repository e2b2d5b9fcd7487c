/*
 * Sends the stored chat through sendMessage once a portal token arrives, with the query params
 * kept at construction and an Authorization header built from the token. If the token request
 * fails, nothing is sent and nothing is posted.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDChat;

import java.util.HashMap;

public final class ChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;
    public final ZDChat chat;
    public final HashMap queryParams;

    public ChatTokenCallback(ChatWindowViewModel viewModel, ZDChat chat, HashMap queryParams) {
        this.viewModel = viewModel;
        this.chat = chat;
        this.queryParams = queryParams;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        // The header value is Zoho-oauthtoken, a space, then the token, the same form every token
        // callback here uses.
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.sendMessage(chat, queryParams, headers);
    }

    @Override
    public final void onException(ZDPortalException e) {

    }
}
