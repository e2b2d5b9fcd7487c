/*
 * Writes one session row through the session DAO's insertion adapter inside a database
 * transaction; saveSession runs it on io.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import sessions.ChatRepository;
import sessions.ChatSessionDao;

import repository.ChatDataRepository;

public final class SaveSessionTask implements Runnable {
    public final ChatWindowViewModel viewModel;
    public final ChatRepository chatRepository;

    public SaveSessionTask(ChatWindowViewModel viewModel, ChatRepository chatRepository) {
        this.viewModel = viewModel;
        this.chatRepository = chatRepository;
    }

    @Override
    public final void run() {
        ChatDataRepository localStore = viewModel.localStore;
        ChatSessionDao sessionDao = (ChatSessionDao) localStore.dataSource;
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        sessionDao.db.beginTransaction();
        try {
            sessionDao.insertionAdapter.insert(chatRepository);
            sessionDao.db.setTransactionSuccessful();
        } finally {
            sessionDao.db.endTransaction();
        }
    }
}
