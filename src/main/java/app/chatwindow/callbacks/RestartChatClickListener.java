/*
 * Restarts the conversation when one of the chat action views is tapped. It hides the action
 * group, resets the menu icon and asks the view model to reinitiate the chat, through a token
 * callback for a signed-in user with enhanced scope and with empty headers otherwise.
 * notifyAvailableData attaches one instance to both reinitIcon and transferTo. The loader shown
 * here is hidden again by notifyAvailableData when the next non-empty list arrives.
 */
package app.chatwindow.callbacks;

import android.text.InputType;
import android.view.View;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.asap.livechat.chatwindow.ReinitiateTokenCallback;

import java.util.HashMap;

public final class RestartChatClickListener implements View.OnClickListener {

    public final ChatWindowFragment chatFragment;

    public RestartChatClickListener(ChatWindowFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onClick(View v) {
        chatFragment.chatActionGroup.setVisibility(View.GONE);
        chatFragment.menuButton.setImageResource(R.drawable.zd_gc_menu);
        ChatWindowViewModel chatViewModel = chatFragment.chatViewModel;
        ZohoDeskPortalSDK sdk = ZohoDeskPortalSDK.getInstance(chatFragment.getContext());
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ChatWindowViewModel.requestToken(new ReinitiateTokenCallback(chatViewModel, sdk));
        } else {
            chatViewModel.reinitiateChat(new HashMap<>());
        }
        // Resets the chat box to plain text input and closes the keyboard from the tapped view.
        chatFragment.chatBox.setInputType(InputType.TYPE_CLASS_TEXT);
        chatFragment.loader.setVisibility(View.VISIBLE);
        ZDUtil.closeKeyBoard(v);
    }
}
