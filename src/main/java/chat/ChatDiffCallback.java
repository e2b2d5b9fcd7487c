package chat;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.List;
import java.util.Objects;

/**
 * Compares the chat list before and after a change: the same row is the same index of the same
 * session; its content is the same when chat and layouts are equal.
 */
public final class ChatDiffCallback extends DiffUtil.Callback {
    public final List<ZDMessage> oldList;
    public final List<ZDMessage> newList;
    private final Gson gson = new Gson();

    public ChatDiffCallback(List<ZDMessage> oldList, List<ZDMessage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ZDMessage before = oldList.get(oldPosition);
        ZDMessage after = newList.get(newPosition);
        return Objects.equals(before.getChat().getIndex(), after.getChat().getIndex())
                && Objects.equals(before.getChat().getSessionId(), after.getChat().getSessionId())
                && Objects.equals(before.getChat().getType(), after.getChat().getType());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return gson.toJson(oldList.get(oldPosition)).equals(gson.toJson(newList.get(newPosition)));
    }

    /** A payload has a changed row redrawn in its own holder, not in a change animation's second one with a second input box. */
    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        return newList.get(newPosition);
    }
}
