/*
 * Holds a static ChatHolder reference and an inner ChatStarter. ChatStarter connects the desk
 * portal chat to ZDPortalStartChatInterface, opening the chat screen and reporting availability
 * based on business hours.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;

import com.zoho.desk.asap.utils.ZDPortalStartChatInterface;
import com.zoho.desk.chat.ChatUtil;
import com.zoho.desk.chat.ZDPortalChat;

public final class ChatHolder {
    public static ChatHolder instance;

    /**
     * Because it is an inner class, creating one needs an enclosing ChatHolder instance.
     */
    public final class ChatStarter implements ZDPortalStartChatInterface {
        public ChatStarter() {
        }

        @Override // com.zoho.desk.asap.utils.ZDPortalStartChatInterface
        public final void startChat(Activity activity) {
            ZDPortalChat.show(activity);
        }

        @Override // com.zoho.desk.asap.utils.ZDPortalStartChatInterface
        public final boolean isChatAllowedInBusinessHours(Context context) {
            return ChatUtil.getInstance().isChatAvailableByBusinessHours(context);
        }
    }
}
