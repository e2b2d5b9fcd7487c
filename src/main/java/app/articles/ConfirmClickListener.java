package app.articles;

import android.content.DialogInterface;

import com.zoho.livechat.android.utils.e_2;

/**
 * Positive-button handler of the delete confirmation; action is passed to the owner's delete
 * method unchanged.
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
        // The selection is reset before the delete call runs.
        owner.resetSelection();

        if (e_2.W0() && !deleteForAll)
            owner.deleteForAll(action);
        else
            owner.deleteForMe(action);
    }
}
