/*
 * Makes the fragment's tapToChat view clickable only while the stored Zia-bot preference is
 * enabled and the latest observed Boolean is true.
 */
package app.chatwindow.callbacks;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

public final class ChatClickableObserver implements Observer
{
    public final ChatWindowFragment chatFragment;

    public ChatClickableObserver(ChatWindowFragment chatFragment)
    {this.chatFragment = chatFragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        Boolean value = (Boolean) obj;
        ChatWindowFragment fragment = this.chatFragment;
        // The preference is checked first, so a null Boolean throws on unboxing only when the bot
        // is enabled. When the bot is disabled the result is always false.
        fragment.tapToChat.setClickable(
                ZohoDeskPrefUtil.getInstance(fragment.getContext())
                        .isZiaBotEnabled() && (value));
    }
}
