/*
 * Receives the debounced values of pollingSubject that connectChat subscribes it to and, for any
 * value other than -1, fetches messages of its session from offset 0 with limit 5, with a token
 * header when the user is signed in after scope enhancement.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import sessions.ChatRepository;

import io.reactivex.functions.Consumer;

public final class PollTimerConsumer implements Consumer<Long> {
    public final ChatWindowViewModel viewModel;
    public final ZohoDeskPortalSDK sdkInstance;
    public final ChatRepository chatRepository;

    public PollTimerConsumer(ChatWindowViewModel viewModel, ZohoDeskPortalSDK sdkInstance, ChatRepository chatRepository) {
        this.viewModel = viewModel;
        this.sdkInstance = sdkInstance;
        this.chatRepository = chatRepository;
    }

    @Override
    public final void accept(Long aLong) throws Exception {
        // -1 is posted when a message arrived through WMS, so no fetch is needed
        if (aLong == -1L) {
            return;
        }
        viewModel.fetchMessagesAuthorized(sdkInstance, chatRepository, 0L, 5L);
    }

}
