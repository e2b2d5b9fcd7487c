/*
 * Calls transferChat with target to and a Zoho-oauthtoken Authorization header once a portal token
 * arrives.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.HashMap;

public final class TransferTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {

    public final ChatWindowViewModel viewModel;
    public final String to;

    public TransferTokenCallback(ChatWindowViewModel viewModel, String to) {
        this.viewModel = viewModel;
        this.to = to;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.transferChat(headers, to);
    }

    /**
     * A token failure leaves the chat untransferred and posts no error.
     */
    @Override
    public final void onException(ZDPortalException e) {

    }
}
