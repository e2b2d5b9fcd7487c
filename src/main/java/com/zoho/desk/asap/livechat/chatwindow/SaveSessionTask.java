package com.zoho.desk.asap.livechat.chatwindow;

import session.ChatRepository;
import session.ChatSessionDaoImpl;

import repository.ChatDataRepository;

/**
 * Inserts the session row in a transaction. If the insert throws, setTransactionSuccessful is
 * never reached, so endTransaction in finally rolls the write back.
 */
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
        ChatSessionDaoImpl sessionDao = (ChatSessionDaoImpl) localStore.sessionDao;
        sessionDao.database.beginTransaction();
        try {
            sessionDao.insertionAdapter.insert(chatRepository);
            sessionDao.database.setTransactionSuccessful();
        } finally {
            sessionDao.database.endTransaction();
        }
    }
}
