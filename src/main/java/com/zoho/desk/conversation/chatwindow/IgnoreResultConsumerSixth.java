/*
 * Consumer that silently drops every value passed to accept; the view model given to the
 * constructor is ignored.
 */
package com.zoho.desk.conversation.chatwindow;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumerSixth implements Consumer {

    public IgnoreResultConsumerSixth(ChatWindowViewModel chatWindowViewModel) {
    }

    @Override
    public final void accept(Object obj) throws Exception {

    }



}
