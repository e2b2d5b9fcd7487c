/*
 * Wraps one chat and, when run, passes it to the view model's local data source for updating, on
 * whichever thread calls run.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDChat;

public final class ChatUpdater implements Runnable {
    public final ChatWindowViewModel viewModel;
    public final ZDChat chat;

    public ChatUpdater(ChatWindowViewModel chatWindowViewModel, ZDChat chat) {
        this.viewModel = chatWindowViewModel;
        this.chat = chat;

    }

    @Override
    public final void run() {
        this.viewModel.localDataSource.updateChat(this.chat);
    }


}
