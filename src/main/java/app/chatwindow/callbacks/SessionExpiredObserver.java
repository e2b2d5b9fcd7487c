/*
 * Reacts to a session status. On SESSION_EXPIRED it shows a toast, clears stored chat data with a
 * ClearDataCallback that reloads resources on success, and removes the chat window tagged
 * "chatTag". Any other status shows a generic error toast and sets the same text as the hint. On
 * both paths the main loader is then hidden.
 */
package app.chatwindow.callbacks;

import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.util.ZDGCSessionInfo;
import com.zoho.desk.conversation.chatwindow.ZDChatWindow;
import com.zoho.desk.conversation.util.ZDResourceUtil;

public final class SessionExpiredObserver implements Observer
{
    public final ChatWindowFragment chatFragment;

    public SessionExpiredObserver(ChatWindowFragment fragment)
    {this.chatFragment = fragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        Object obj2 = obj;
        // The enum is compared by identity, so a null value falls to the else branch.
        if (((ZDGCSessionInfo) obj2) == ZDGCSessionInfo.SESSION_EXPIRED) {
            Toast.makeText(
                         chatFragment.getContext(),
                         ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SESSION_EXPIRED),
                         Toast.LENGTH_SHORT)
                    .show();
            // clearData starts before the chat window is removed. The observer passes itself so
            // that the callback can reach the fragment.
            ZDUtil.clearData(new ClearDataCallback(this));

            FragmentTransaction transaction = this.chatFragment.getChildFragmentManager().beginTransaction();
            if (this.chatFragment.getChildFragmentManager().findFragmentByTag("chatTag") != null) {
                this.chatFragment.chatWindow = (ZDChatWindow) this.chatFragment.getChildFragmentManager().findFragmentByTag("chatTag");
                transaction.remove(this.chatFragment.chatWindow);
            }
            // The commit runs even when no window was found, leaving an empty transaction.
            transaction.commit();
        } else {
            Toast.makeText(
                         this.chatFragment.getContext(),
                         ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SOMETHING_WENT_WRONG),
                         Toast.LENGTH_SHORT)
                    .show();
            this.chatFragment.hintText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SOMETHING_WENT_WRONG));
        }
        // 8 is View.GONE, which hides the loader on both paths.
        this.chatFragment.mainLoader.setVisibility(8);
    }
}
