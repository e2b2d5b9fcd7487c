/*
 * Runnable that takes the chat out of one message and inserts it through the view model's local
 * data source, on whichever thread calls run.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDMessage;

public final class MessageChatInserter implements Runnable {
    public final ChatWindowViewModel viewModel;
    public final ZDMessage message;

    public MessageChatInserter(ChatWindowViewModel chatWindowViewModel, ZDMessage zDMessage) {
        this.viewModel = chatWindowViewModel;
        this.message = zDMessage;

    }

    @Override
    public final void run() {
        this.viewModel.localDataSource.insert(this.message.getChat());
    }


}
