/*
 * When the dialog closes, calls the host's onActivityResult with request code 301, result code 0
 * and no Intent.
 */
package app.articles;

import android.content.DialogInterface;

import app.articles.ChatActionHandler.DialogHostCallback;

public class DismissResultListener implements DialogInterface.OnDismissListener {
    public final DialogHostCallback owner;

    public DismissResultListener(DialogHostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.host.onActivityResult(301, 0,null);
    }
}
