/*
 * Turns any dismissal of the dialog it is attached to into a cancelled result for request code
 * 302, passed to the owner's onActivityResult with no data.
 */
package app.articles;

import android.app.Activity;
import android.content.DialogInterface;

public class ActivityResultOnDismissListener implements DialogInterface.OnDismissListener {

    public final ChatActionHandler owner;

    public ActivityResultOnDismissListener(ChatActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.onActivityResult(302, Activity.RESULT_CANCELED, null);
    }
}
