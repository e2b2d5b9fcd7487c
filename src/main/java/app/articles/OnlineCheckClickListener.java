package app.articles;

import android.content.DialogInterface;
import android.widget.Toast;

import app.core2.ChatSupport;
import app.leavemessage.CloseConversationThread;
import app.leavemessage.ConversationTask;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import flags.FeatureFlags;

/**
 * Title: OnlineCheckClickListener
 * Description:  OnlineCheckClickListener to end the current conversation when the device is online
 */

public class OnlineCheckClickListener  implements DialogInterface.OnClickListener{
    /**
     * INSTANCE OF CHATFRAGMENT
     */
    public final ChatActionHandler fragment;

    public OnlineCheckClickListener(ChatActionHandler fragment) {
        this.fragment = fragment;
    }

    /**
     * Method onClick used to end the conversation, or show a toast when there is no internet
     * @param dialog INSTANCE OF DIALOG
     * @param which WHICH BUTTON IS CLICKED
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When offline, the dialog stays open and only a toast is shown.
        if (UiUtils.isNetworkAvailable()) {
            if (this.fragment.chat != null) {
                // The ending flag is set before the background task is queued.
                if (FeatureFlags.enabled) {
                    ChatSupport.manager.setChatEnding(true);
                }
                
                LiveChatAdapter.b.a.submit(new Runnable() {
                    @Override
                    public void run() {
                        // fragment.chat is read when the task runs, not at click time. Status 2
                        // closes through CloseConversationThread. Any other status uses
                        // ConversationTask with false.
                        if (fragment.chat.status == 2) {
                            CloseConversationThread task = new CloseConversationThread();
                            task.conversationId = fragment.chat.conversationId;
                            task.start();
                        } else {
                            ConversationTask task = new ConversationTask(fragment.chat.conversationId, false);
                            task.start();
                        }
                    }
                });

            }
            // The menu refresh and dismiss happen even when there is no message to end.
            if (fragment.getActivity() != null) {
                fragment.getActivity().invalidateOptionsMenu();
            }
            dialog.dismiss();
        } else {
            Toast.makeText(ChatSupport.manager.context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }
}
