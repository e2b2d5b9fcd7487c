/*
 * Accepts and drops any value; the view model passed in is not kept.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public NoOpConsumer(ChatWindowViewModel viewModel) {
    }

    @Override
    public final void accept(Object o) throws Exception {

    }
}
