/*
 * Click listener that calls openKb on the chat interaction interface with the id stored at
 * construction; which view was tapped does not matter.
 */
package app.chat.ui2;

import android.view.View;

import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;

public final class KbOpenClickListener implements View.OnClickListener {
    public final ZDChatInteractionEventInterface eventInterface;
    public final String kbId;

    public KbOpenClickListener(ZDChatInteractionEventInterface eventInterface, String kbId){
        this.eventInterface = eventInterface;
        this.kbId = kbId;
    }

    @Override
    public final void onClick(View view) {
        eventInterface.openKb(kbId);
    }
}
