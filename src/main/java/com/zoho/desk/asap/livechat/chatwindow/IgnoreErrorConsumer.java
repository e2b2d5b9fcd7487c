/*
 * Swallows errors from the session live query set up in loadSession, so a failed read posts no
 * state.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public IgnoreErrorConsumer(ChatWindowViewModel chatWindowViewModel) {

    }

    @Override
    public final void accept(Throwable throwable) throws Exception {

    }
}
