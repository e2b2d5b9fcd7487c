package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import models.ChatMessage;

/**
 * The chat screen: the chat of the extra "chid" (or "temp_chid" for a new one) under its title.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ChatSupport.ThemeSettings.themeRes);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_container);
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
    }
}
