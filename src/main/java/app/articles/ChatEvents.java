/*
 * Fills a RecyclerView with ChatMessage rows read from the SIQ_CONVERSATIONS table and keeps it
 * current while the fragment is resumed. onCreateView builds the list around an empty
 * ConversationAdapter. onResume reloads it and registers for "receivelivechat" local broadcasts,
 * whose receiver reloads it again, and onPause unregisters, so the list listens only between those
 * two calls. Each reload replaces the adapter's whole list rather than merging rows.
 */
package app.articles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.adapters.ConversationAdapter;
import app.system.UiUtils;
import models.ChatMessage;

/**
 * The live chat home's conversations tab: the kept chats, newest first, each opening its chat; the
 * start button opens the open chat, or a new one. A "receivelivechat" broadcast reloads the list.
 */
public class ChatEvents extends Fragment {

    /** What a conversation row hands its clicks to. */
    public interface ChatEventListener {
    }

    /** The list's listener: the fragment whose activity opens the chats. */
    public static class ChatEventsHost implements ChatEventListener {
        /**
         * ChatEventListener declares no methods, so this reference to the fragment is all the host
         * carries.
         */
        public final ChatEvents fragment;

        public ChatEventsHost(ChatEvents fragment) {
            this.fragment = fragment;
        }
    }

    public RecyclerView conversationList;
    public ConversationAdapter adapter;

    /**
     * Kept as a field so that the very instance registered in onResume is the one unregistered in
     * onPause.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_conversations, container, false);
        conversationList = view.findViewById(R.id.siq_conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the first rows arrive from the refresh in onResume.
        adapter = new ConversationAdapter(new ArrayList<>(), new ChatEventsHost(this));
        conversationList.setAdapter(adapter);
        view.findViewById(R.id.siq_start_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens when e_2.e accepts e_2.s0's chat or the network is up; otherwise
                // only a toast shows.
                ChatMessage activeChat = e_2.s0();
                if (e_2.e(activeChat) || UiUtils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // A missing chat, or one without an id, opens under "temp_chid".
                    intent.putExtra("chid", activeChat != null && activeChat.chatId != null ? activeChat.chatId : "temp_chid");
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads before registering, so broadcasts sent while the fragment was paused are not
        // needed to bring the list up to date.
        refresh();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivelivechat"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
    }

    public void refresh() {
        ArrayList<ChatMessage> conversations = new ArrayList<>();
        // Newest LMTIME first, with ties ordered by _id descending; try-with-resources closes the
        // cursor, and a null cursor reads no rows.
        try (Cursor cursor = CursorUtility.INSTANCE.d("SELECT * FROM SIQ_CONVERSATIONS ORDER BY LMTIME DESC, _id DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                conversations.add(new ChatMessage(cursor));
            }
        } catch (Exception e) {
            // no kept chats yet
        }
        // Any exception above leaves whatever rows were read before it, and that partial list is
        // what is shown here.
        adapter.conversations = conversations;
        adapter.notifyDataSetChanged();
    }
}
