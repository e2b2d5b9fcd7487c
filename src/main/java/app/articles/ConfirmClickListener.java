package app.articles;

import android.content.DialogInterface;

import com.zoho.livechat.android.utils.e_2;

/**
 * Positive-button handler of the chat consent dialog: the consent is kept, then the question
 * (action) goes out as it does where no consent is asked (deleteForAll holds whether the form
 * still has to be shown).
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final ChatActionHandler owner;

    public final boolean deleteForAll;
    public final String action;

    public ConfirmClickListener(ChatActionHandler owner, boolean deleteForAll, String action) {
        this.owner = owner;
        this.deleteForAll = deleteForAll;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The consent is kept before the message goes out.
        owner.saveGdprConsent();

        if (e_2.W0() && !deleteForAll)
            owner.sendMessage2(action);
        else
            owner.sendMessageNewChat(action);
    }
}
