/*
 * Handles a tap on one option of a chat message's layout list and records the choice as a new chat
 * entry in the chat window. The action named in actionData picks the mode. REPLY marks only the
 * tapped option as chosen and sends this listener's fixed value. SELECT toggles the tapped option
 * and sends the values of all chosen options joined by commas. Both modes work on clones of the
 * chat and of the message's layouts and hand both to ChatWindowViewModel.insertChatsAndLayouts in
 * one call.
 */
package app.chat.ui2;

import android.view.View;

import com.google.gson.Gson;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its "action" entry must be a String, since onClick casts and compares it; any action other
     * than REPLY or SELECT does nothing.
     */
    public final Hashtable actionData;
    public final ZDChat chat;
    public final String value;
    public final ZDMessage message;
    public final ZDLayoutDetail layoutDetail;
    public final ChatWindowViewModel chatWindow;

    public final Gson gson;
    public ActionClickListener(Hashtable hashtable, ZDChat chat, String value, ZDMessage message, ZDLayoutDetail layoutDetail,
                               ChatWindowViewModel chatWindow, Gson gson){
        this.actionData = hashtable;
        this.chat = chat;
        this.value = value;
        this.message = message;
        this.layoutDetail = layoutDetail;
        this.chatWindow = chatWindow;
        this.gson = gson;
    }

    @Override
    public final void onClick(View view) {
        if (((String) actionData.get("action")).equals("REPLY")) {
            try {
                // Cloning leaves the shared chat and layout objects untouched; if cloning fails
                // the exception is caught and nothing is inserted.
                ZDChat clonedChat = chat.clone();
                clonedChat.setValue(value);
                ArrayList<ZDLayoutDetail> arrayList = ZDUtil.cloneList(new ArrayList<>(message.getLayouts()));
                Iterator<ZDLayoutDetail> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    ZDLayoutDetail detail = iterator.next();
                    // Matches by id rather than identity because the list holds clones; every
                    // other option is cleared, so only options with the tapped id end up selected.
                    if (detail.getId().equals(layoutDetail.getId())) {
                        detail.setSelected(true);
                    } else {
                        detail.setSelected(false);
                    }
                }
                ArrayList<ZDChat> list2 = new ArrayList<>();
                list2.add(clonedChat);
                chatWindow.insertChatsAndLayouts(list2, arrayList);
            } catch (CloneNotSupportedException cloneNotSupportedException) {
            }
            return;
        }
        if (((String) actionData.get("action")).equals("SELECT")) {
            try {
                ZDChat clonedChat = chat.clone();
                StringBuilder optionSelected = new StringBuilder();
                ArrayList<ZDLayoutDetail> arrayList = ZDUtil.cloneList(new ArrayList<>(message.getLayouts()));
                Iterator<ZDLayoutDetail> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    ZDLayoutDetail detail = iterator.next();
                    if (detail.getId().equals(layoutDetail.getId())) {
                        detail.setSelected(!detail.isSelected());
                    }
                    // Example: options A (already selected, value "x"), B (tapped, not selected,
                    // value "y") and C (not selected) build "x,y," here, with each value read from
                    // the option's JSON content.
                    if (detail.isSelected()) {
                        optionSelected.append((String)gson.fromJson(detail.getContent(), Hashtable.class)
                                .get("value")).append(",");
                    }
                }
                // Drops the trailing comma; with nothing selected the builder stays empty and so
                // does the chat value.
                if (optionSelected.length() > 0) {
                    optionSelected.deleteCharAt(optionSelected.length() - 1);
                }
                clonedChat.setValue(optionSelected.toString());
                chatWindow.insertChatsAndLayouts(new ArrayList<>(Collections.singletonList(clonedChat)), arrayList);
            } catch (CloneNotSupportedException e) {
            }
        }
    }
}
