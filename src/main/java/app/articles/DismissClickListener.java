package app.articles;

import android.content.DialogInterface;

/**
 * Title: DismissClickListener
 * Description:  DismissClickListener to close the dialog
 */
public class DismissClickListener implements DialogInterface.OnClickListener{
    /**
     * The owner is not kept. Any button just dismisses.
     */
    public DismissClickListener(ChatActionHandler owner) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
