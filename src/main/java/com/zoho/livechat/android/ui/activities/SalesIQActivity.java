package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;

import app.articles.ChatEvents;
import app.core2.ChatSupport;

/**
 * The live chat's home: it starts the live chat and shows the visitor's conversations, from which a
 * chat opens or a new one starts.
 */
public class SalesIQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ChatSupport.ThemeSettings.themeRes);
        super.onCreate(savedInstanceState);
        SalesIQApplicationManager.start(getApplication());
        setContentView(R.layout.siq_activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.siq_container, new ChatEvents()).commit();
        }
        D();
    }

    /**
     * Whether a page of its own is in front (opened over the home), whose title the action bar shows.
     */
    public boolean y() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Gives the action bar the home's own title.
     */
    public void D() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.livechat_home_title);
        }
    }
}
