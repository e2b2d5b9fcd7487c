/*
 * Runnable that, when run, passes its stored message list and conversation list together in one
 * call to the DAO's insertMessage, so the insert runs on whichever thread or executor runs this
 * task.
 */
package app.chat.storage;

import com.zoho.desk.conversation.database.ZDChatDaoInterface;

import java.util.ArrayList;

public final class MessageInsertTask implements Runnable {
    public final ZDChatDaoInterface dao;
    public final ArrayList messages;
    public final ArrayList conversations;

    public MessageInsertTask(ZDChatDaoInterface dao, ArrayList messages, ArrayList conversations)
    {
        this.dao = dao;
        this.messages = messages;
        this.conversations = conversations;
    }

    @Override
    public final void run()
    {
        this.dao.insertMessage(this.messages, this.conversations);
    }
}
