package app.articles;

import android.content.DialogInterface;

import models.Department2;

/**
 * Title: RetryClickListener
 * Description:  RetryClickListener to the notify the user
 */
public class RetryClickListener   implements DialogInterface.OnClickListener {

    /**
     * INSTANCE OF CHATFRAGMENT
     */
    public final ChatActionHandler owner;
    /**
     * INSTANCE OF DEPARTMENT
     */
    public final Department2 item;


    public RetryClickListener(ChatActionHandler owner, Department2 item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Method onClick used to notify the when user click on retry
     * @param dialog INSTANCE OF DIALOG
     * @param which WHICH BUTTON IS CLICKED
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button and does not dismiss. saveGdprConsent always runs before sendInitialMessage with the
        // stored department.
        owner.saveGdprConsent();
        owner.sendInitialMessage(item);

    }
}
