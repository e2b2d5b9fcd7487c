/*
 * When run, pulls the chat from the stored message and inserts it into the view model's local data
 * source on the calling thread.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDMessage;

public final class MessageChatInserterAlt implements Runnable {
    public final ChatWindowViewModel viewModel;
    public final ZDMessage message;

    public MessageChatInserterAlt(ChatWindowViewModel chatWindowViewModel, ZDMessage zDMessage) {
        this.viewModel = chatWindowViewModel;
        this.message = zDMessage;

    }

    @Override
    public final void run() {
        this.viewModel.localDataSource.insert(this.message.getChat());
    }


}
