package com.zoho.desk.asap.livechat.chatwindow;

import kk.e_2;

/**
 * Error handler for the sessions live query; errors are dropped.
 */
public final class IgnoreErrorConsumer implements e_2<Throwable> {
    public IgnoreErrorConsumer(ChatWindowViewModel chatWindowViewModel) {

    }

    @Override
    public final void accept(Throwable throwable) throws Exception {

    }
}
