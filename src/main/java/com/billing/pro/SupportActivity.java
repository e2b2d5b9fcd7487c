package com.billing.pro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

/**
 * The support screen: it sets the help center up with the portal's settings (the Desk server's
 * address kept from before wins over the built-in one) and opens its chat with the bot, or the live chat.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        String baseUrl = ZohoDeskPrefUtil.getInstance(this).getBaseUrl();
        ZohoDeskPortalSDK.getInstance(this).initDesk(Long.parseLong(getString(R.string.desk_org_id)), getString(R.string.desk_app_id),
                baseUrl != null ? baseUrl : getString(R.string.desk_base_url));
        ZDPortalLiveChat.init(this);
        findViewById(R.id.support_bot_chat).setOnClickListener(v -> ZDPortalLiveChat.show(this));
        findViewById(R.id.support_live_chat).setOnClickListener(v -> startActivity(new Intent(this, SalesIQActivity.class)));
    }
}
