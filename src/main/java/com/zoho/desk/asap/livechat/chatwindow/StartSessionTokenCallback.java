package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.livechat.util.ZDGCSessionInfo;

import java.util.HashMap;

/**
 * Creates a session with an OAuth header once the token arrives. A token failure leaves no session
 * and posts SESSION_CREATE_FAILED, as a failed start does.
 */
public final class StartSessionTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;

    public StartSessionTokenCallback(ChatWindowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.startSession(headers);
    }

    @Override
    public final void onException(ZDPortalException e) {
        viewModel.sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
    }
}
