/*
 * Calls reinitiateChat with a Zoho-oauthtoken Authorization header once a portal token arrives; a
 * token failure does nothing.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class ReinitiateTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;

    /**
     * sdkInstance is accepted but not kept.
     */
    public ReinitiateTokenCallback(ChatWindowViewModel viewModel, ZohoDeskPortalSDK sdkInstance) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.reinitiateChat(headers);
    }

    @Override
    public final void onException(ZDPortalException e) {

    }
}
