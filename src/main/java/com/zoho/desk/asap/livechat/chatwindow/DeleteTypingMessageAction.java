/*
 * Deletes the typing placeholder whose index is timestamp; showTypingAnimation schedules it four
 * seconds after inserting that row.
 */
package com.zoho.desk.asap.livechat.chatwindow;

public final class DeleteTypingMessageAction implements kk.a_2 {
    public final ChatWindowViewModel viewModel;
    public final long timestamp;

    public DeleteTypingMessageAction(ChatWindowViewModel viewModel, long timestamp) {
        this.viewModel = viewModel;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() throws Exception {
        viewModel.chatDao.deleteTypingMessage(timestamp);
    }
}
