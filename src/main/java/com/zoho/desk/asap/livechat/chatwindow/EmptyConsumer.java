/*
 * Ignores its argument; saveMessages passes it as the insert's error callback, so failures go
 * unreported.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
    public EmptyConsumer(ChatWindowViewModel viewModel) {
    }

    @Override
    public final void accept(Object o) throws Exception {

    }
}
