/*
 * Passes each message of an observed list to the fragment's static prepareLayoutMedia, in list
 * order.
 */
package app.chatwindow.callbacks;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

public final class MessagesObserver implements Observer
{
    public final ChatWindowFragment chatFragment;

    public MessagesObserver(ChatWindowFragment fragment)
    {this.chatFragment = fragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        // An empty list does nothing, and a null value throws NullPointerException when the loop
        // starts.
        for (ZDMessage message : (ArrayList<ZDMessage>) obj) {
            ChatWindowFragment.prepareLayoutMedia(this.chatFragment, message);
        }
    }
}
