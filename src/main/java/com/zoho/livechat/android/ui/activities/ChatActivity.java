package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.articles.PreChatFormFragment;
import app.chat.media.ChatState;
import app.core2.ChatSupport;
import app.leavemessage.ConfigFetcher;
import models.ChatMessage;

/**
 * The chat screen: the chat fragment (ChatActionHandler) for the chat of the extra "chid" (or
 * "temp_chid" for a new one) under its title. When the app asks a pre-chat form, its config is
 * fetched first and, once it is in, a new chat shows the traditional form (PreChatFormFragment) in
 * the chat's place. The screen's toolbar is its action bar.
 */
public class ChatActivity extends AppCompatActivity implements ConfigFetcher.ChatScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ChatSupport.ThemeSettings.themeRes);
        // the chat's toolbar is its action bar, as a card's dialog (TimeslotDialogFragment) sets its own
        getTheme().applyStyle(R.style.Theme_SalesIQ_NoActionBar, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_chat);
        setSupportActionBar(findViewById(R.id.siq_toolbar));
        // once such a dialog is closed (popped), the chat's toolbar is the action bar again
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setSupportActionBar(findViewById(R.id.siq_toolbar));
            }
        });
        if (savedInstanceState == null) {
            ChatActionHandler fragment = new ChatActionHandler();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.siq_articles_framelayout, fragment, ChatActionHandler.class.getName()).commit();
        }
        if (e_2.W0()) {
            ConfigFetcher fetcher = new ConfigFetcher(e_2.w(), e_2.a0());
            fetcher.chatScreen = this;
            fetcher.start();
        }
        y();
    }

    /**
     * Shows the chat anew, as the server's settings and the chat now stand.
     */
    public void y() {
        ChatMessage chat = e_2.E(getIntent().getStringExtra("chid"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(chat != null && chat.attenderName != null ? chat.attenderName
                    : chat != null && chat.departmentName != null ? chat.departmentName : getString(R.string.livechat_messages_title));
        }
        if (chat == null && e_2.W0() && ChatState.config != null && !e_2.G0(ChatState.config) && !"conversation".equalsIgnoreCase((String) ChatState.config.jsEngine)
                && getSupportFragmentManager().findFragmentByTag(PreChatFormFragment.class.getName()) == null) {
            PreChatFormFragment form = new PreChatFormFragment();
            form.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.siq_articles_framelayout, form, PreChatFormFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
