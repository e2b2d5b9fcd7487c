/*
 * Transfers the conversation between bots, choosing the target from the service captured when
 * notifyAvailableData built this listener. The transfer goes through a token callback for a
 * signed-in user with enhanced scope, and with empty headers otherwise. The chat box is reset to
 * plain text and the loader is shown until the next non-empty message list hides it.
 */
package app.chatwindow.callbacks;

import android.text.InputType;
import android.view.View;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.asap.livechat.chatwindow.TransferTokenCallback;

import java.util.HashMap;

public final class TapToChatClickListener implements View.OnClickListener {

    public final ChatWindowFragment chatFragment;
    public final String service;

    public TapToChatClickListener(ChatWindowFragment chatFragment, String service) {
        this.chatFragment = chatFragment;
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        chatFragment.menuButton.setImageResource(R.drawable.zd_gc_menu);
        ChatWindowViewModel chatViewModel = chatFragment.chatViewModel;
        ZohoDeskPortalSDK sdk = ZohoDeskPortalSDK.getInstance(chatFragment.getContext());
        String transferTo;
        // "DESK_GC_BOT" maps to "ziaBot", and any other service, including "DESK_ZIA_BOT", maps to
        // "gcBot".
        if(service.equals("DESK_GC_BOT")){
            transferTo = "ziaBot";
        } else {
            transferTo = "gcBot";
        }
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ChatWindowViewModel.requestToken(new TransferTokenCallback(chatViewModel, transferTo));
        } else {
            chatViewModel.transferChat(new HashMap<>(), transferTo);
        }
        chatFragment.chatBox.setInputType(InputType.TYPE_CLASS_TEXT);
        chatFragment.loader.setVisibility(View.VISIBLE);
    }
}
