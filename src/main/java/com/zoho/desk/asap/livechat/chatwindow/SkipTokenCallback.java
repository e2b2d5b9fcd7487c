/*
 * Calls skipMessage for the stored chat with a Zoho-oauthtoken Authorization header once a portal
 * token arrives.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDChat;

import java.util.HashMap;

public final class SkipTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;
    public final ZDChat chat;

    public SkipTokenCallback(ChatWindowViewModel viewModel, ZDChat chat) {
        this.viewModel = viewModel;
        this.chat = chat;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.skipMessage(chat, headers);
    }

    /**
     * A token failure skips nothing and shows no typing placeholder, since skipMessage never runs.
     */
    @Override
    public final void onException(ZDPortalException e) {

    }
}
