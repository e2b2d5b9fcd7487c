package app.articles;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.chat.media.ChatThemeUtils;

/**
 * Sets the accent color on both buttons each time the dialog is shown. It uses the stored dialog
 * rather than the parameter and leaves the typeface unchanged.
 */
public class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

    /**
     * INSTANCE OF CHATFRAGMENT
     */
    public final ChatActionHandler owner;
    /**
     * INSTANCE OF DIALOG
     */
    public final AlertDialog dialog;

    public ButtonColorOnShowListener(ChatActionHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Method onShow used to set the accent color on the dialog buttons
     * @param dialog INSTANCE OF DIALOG
     */
    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveAccentColor(owner.getContext()));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveAccentColor(owner.getContext()));
    }
}
