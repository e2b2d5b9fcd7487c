/*
 * Sends a rating through rateMessage once a portal token arrives, with the token as a
 * Zoho-oauthtoken Authorization header.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

public final class RateTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;
    public final String value;
    /**
     * The ZDMessage whose chat's message id rateMessage sends.
     */
    public final ZDMessage chat;

    public RateTokenCallback(ChatWindowViewModel viewModel, String value, ZDMessage chat) {
        this.viewModel = viewModel;
        this.value = value;
        this.chat = chat;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.rateMessage(value, chat, headers);
    }

    /**
     * A token failure drops the rating and posts no error.
     */
    @Override
    public final void onException(ZDPortalException e) {

    }
}
