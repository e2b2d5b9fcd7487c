package app.leavemessage;

import app.system.LiveChatHelper;

/**
 * Loads a chat's new messages from the server, as the poll loop does for a followed chat; without
 * refresh, the visitor ends the conversation of that id (OnlineCheckClickListener, a chat not in
 * status 2) through CloseConversationThread.
 */
public class ConversationTask extends Thread {
	public String chatId;
	public boolean refresh;

	public ConversationTask(String chatId, boolean refresh) {
		this.chatId = chatId;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		if (!refresh) {
			CloseConversationThread close = new CloseConversationThread();
			close.conversationId = chatId;
			close.run();
			return;
		}
		try {
			LiveChatHelper.pollingThread.poll(chatId);
		} catch (Exception e) {
			// the poll loop asks again
		}
	}
}
