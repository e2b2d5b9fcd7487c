/*
 * A Consumer that takes any value and drops it without effect; the view model passed in is not
 * stored.
 */
package com.zoho.desk.conversation.chatwindow;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumerFourth implements Consumer {

    public IgnoreResultConsumerFourth(ChatWindowViewModel chatWindowViewModel) {

    }

    @Override
    public final void accept(Object obj) throws Exception {

    }


}
