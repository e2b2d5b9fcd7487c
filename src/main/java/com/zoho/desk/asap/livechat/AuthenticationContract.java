package com.zoho.desk.asap.livechat;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;

/**
 * When a user signs in to the help center, the bot chat's guest session and messages are
 * dropped, so the next chat starts as that user.
 */
public final class AuthenticationContract implements APIProviderContract.AuthenticationContract {
    @Override
    public void signInSuccess(Context context) {
        ZDUtil.clearData(new ZDClearDataInterface() {
            @Override
            public void onClearedSuccess() {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }
}
