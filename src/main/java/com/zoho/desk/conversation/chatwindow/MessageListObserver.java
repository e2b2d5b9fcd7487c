/*
 * Rebuilds the chat list each time the view model's message list changes. It reports the raw list
 * to the interaction listener, lets ZDChatWindow.onMessageMissed insert MISSED markers at index
 * gaps, and then sets per-message flags for date, clickability and actor header. It also ends the
 * paging wait once an older page has arrived. Finally it puts an empty placeholder at position 0,
 * diffs the result against the adapter's current list, and swaps the contents.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import chat.ChatAdapter;
import chat.ChatDiffCallback;

import java.util.ArrayList;

public final class MessageListObserver implements Observer {

    public final ZDChatWindow chatWindow;

    public MessageListObserver(ZDChatWindow window) { this.chatWindow = window; }

    @Override
    public void onChanged(@Nullable Object o) {
        ArrayList<ZDMessage> list = (ArrayList<ZDMessage>) o;

        this.chatWindow.interactionListener.notifyAvailableData(list);

        ArrayList<ZDMessage> buffer = new ArrayList<>();

        buffer.addAll(this.chatWindow.onMessageMissed(list));

        for(int i = 0; i < buffer.size(); i++) {
            ZDMessage msgHasToTest = buffer.get(i);
            msgHasToTest.setCanShowDate(i != 0);

            msgHasToTest.setCanShowDate(msgHasToTest.getChat().getActorInfo().getService().equals("DESK_ZIA_BOT")
                    || (msgHasToTest.getChat().getActorInfo().getService().equals("DESK_GC_BOT")
                    && i != 0));
            // Only position 0, the entry with the highest index, keeps its clickable state; every
            // older entry becomes non-clickable.
            msgHasToTest.getChat().setClickable((i == 0) && msgHasToTest.getChat().isClickable());
            boolean canShowActor = true;
            // The actor header is hidden when this message is not skipped, has the same actor id
            // as the entry at i-1, and that entry is not EXTERNAL_INFO; for example, two
            // consecutive messages from one actor show the header only on one of them.
            if((i - 1) >= 0) {
                ZDMessage uppermessage = buffer.get((i - 1));

                if(!msgHasToTest.getChat().isSkipped() && msgHasToTest.getChat().getActorInfo().getId().equals(uppermessage.getChat().getActorInfo().getId()) && !uppermessage.getChat().getType().equals("EXTERNAL_INFO")) {
                    canShowActor = false;
                }
            }
            msgHasToTest.setCanShowActor(canShowActor);
        }

        if(this.chatWindow.adapter.isLoadingPage) {
            ZDMessage zdMessage = buffer.get(buffer.size()-1);
            // Paging stays pending only while the lowest index now present is at or above the
            // previous lowest; e.g. previous lowest 21 and a new page reaching index 1 gives 1 >=
            // 21 false, which ends the wait.
            this.chatWindow.adapter.isLoadingPage = this.chatWindow.adapter.lastMessage != null && zdMessage.getChat().getIndex() >= this.chatWindow.adapter.lastMessage.getChat().getIndex();
        }

        ChatAdapter adapter = this.chatWindow.adapter;

        ZDMessage dataForRV = new ZDMessage();
        dataForRV.setChat(new ZDChat());
        // The placeholder is added after the flag loop, so it never takes part in the date, click
        // or actor checks.
        buffer.add(0, dataForRV);
        // The diff runs before the list is replaced, because ChatDiffCallback compares the
        // adapter's old list with the new buffer.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatDiffCallback(adapter.messages, buffer));
        diffResult.dispatchUpdatesTo(adapter);
        adapter.messages.clear();
        adapter.messages.addAll(buffer);
        if(!adapter.messages.isEmpty()) {
            // Remembered as the lowest-index entry for the paging check above on the next change.
            adapter.lastMessage = adapter.messages.get(adapter.messages.size() - 1);
        }
    }
}
