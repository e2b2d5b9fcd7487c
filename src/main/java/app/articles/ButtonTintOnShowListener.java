/*
 * Colors both buttons of the stored AlertDialog with the theme's colorAccent and gives them the
 * shared UiUtils.typeface once the dialog is shown.
 */
package app.articles;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.chat.media.ChatThemeUtils;
import app.system.UiUtils;
import com.applovin.sdk.R;

public class ButtonTintOnShowListener  implements DialogInterface.OnShowListener {
    /**
     * INSTANCE OF FRAGMENT
     */
    public final ChatActionHandler owner;
    public final AlertDialog dialog;

    public ButtonTintOnShowListener(ChatActionHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The buttons are fetched from the dialog held in the field, not from the parameter, and
        // only here, because an AlertDialog sets up its buttons while it is being shown.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveThemeColor(owner.getContext(), R.attr.colorAccent));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(owner.getContext(), R.attr.colorAccent));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(UiUtils.typeface);
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(UiUtils.typeface);
    }
}
