package app.articles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.chat.media.ChatThemeUtils;
import app.system.UiUtils;

/**
 * Gives the dialog's button the chat theme's accent color (resolved in the themed context the
 * dialog was built with) and the shared typeface once the dialog is shown.
 */
public class ThemeDialogShowListener implements DialogInterface.OnShowListener {

    public final Fragment owner;
    public final AlertDialog dialog;
    public final Context themedContext;

    public ThemeDialogShowListener(Fragment owner, AlertDialog dialog, Context themedContext) {
        this.owner = owner;
        this.dialog = dialog;
        this.themedContext = themedContext;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(ChatThemeUtils.resolveAccentColor(themedContext));
        button.setTypeface(UiUtils.typeface);
    }
}
