/*
 * Shows a one-button alert when the given error code is the invalid-conversation code, and closes
 * the hosting activity once the alert is answered or dismissed. For that code it sets the chat's
 * status to 4 and takes the alert text and button label from string resources. For any other code
 * both strings stay empty and run shows nothing. The dialog is built in the chat theme, its text
 * view gets link handling and the regular typeface, and a ThemeDialogShowListener is attached
 * before it is shown.
 */
package app.articles;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import app.system.UiUtils;

public class ConversationDeletedRunnable implements Runnable {

    public final ChatActionHandler owner;

    public final int errorCode;

    public ConversationDeletedRunnable(ChatActionHandler owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        String title = "";
        String message = "";
        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            title = owner.getString(R.string.mobilisten_conversation_deleted);
            message = owner.getString(R.string.mobilisten_common_okay);
            // Status 4 is the value RetryImageClickListener checks before it re-uploads, so
            // retries stop for this chat from here on.
            owner.chat.status = 4;
        }
        if (!title.isEmpty() && !message.isEmpty()) {
            if (owner.getView() != null)
                e_2.H0(owner.getView());

            ChatActionHandler chatFragment = owner;
            DialogInterface.OnClickListener onClickForMessageChange = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    owner.getActivity().finish();
                }
            };

            DialogInterface.OnDismissListener onDismissForMessageChange = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissal finishes the activity as well, so leaving the alert by back press
                    // or an outside touch ends the screen just as the button does.
                    owner.getActivity().finish();
                }
            };

            int theme = ChatSupport.ThemeSettings.themeRes;
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(chatFragment.getContext(), theme);
            AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
            // The view is inflated with no parent because the builder places it inside the dialog.
            View dialogView = chatFragment.getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
            builder.setView(dialogView);
            TextView messageTV = dialogView.findViewById(R.id.siq_dialog_textview);
            messageTV.setMovementMethod(LinkMovementMethod.getInstance());
            messageTV.setTypeface(UiUtils.regularTypeface);
            messageTV.setText(title);
            builder.setPositiveButton(message, onClickForMessageChange);
            AlertDialog dialog = builder.create();
            ThemeDialogShowListener listener = new ThemeDialogShowListener(chatFragment, dialog, contextThemeWrapper);
            dialog.setOnShowListener(listener);
            dialog.setOnDismissListener(onDismissForMessageChange);
            dialog.show();
        }
    }
}
