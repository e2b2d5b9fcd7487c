/*
 * Runnable that collects the chats of two messages, first then second, into one list and stores
 * them with a single insertChats call on the view model's local data source, on the thread that
 * calls run.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

public final class PairChatInserter implements Runnable {
    public final ChatWindowViewModel viewModel;
    public final ZDMessage first;
    public final ZDMessage second;



    public PairChatInserter(ChatWindowViewModel chatWindowViewModel, ZDMessage zDMessage, ZDMessage zDMessage2) {
        this.viewModel = chatWindowViewModel;
        this.first = zDMessage;
        this.second = zDMessage2;

    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.first.getChat());
        arrayList.add(this.second.getChat());
        this.viewModel.localDataSource.insertChats(arrayList);
    }


}
