/*
 * Shows which subscription is active and links to the Play Store subscription pages. On create it
 * picks a dark or light theme from the "isDark" intent extra, colours the toolbar to match, and
 * requests a subscription update. When subscription info is saved, it reads the stored "subs_type"
 * preference to mark the monthly or annual plan as Active or Inactive and wires up the store link
 * buttons.
 */
package com.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.billing.pro.ProActivity;
import com.pelteno.qr.scanner.R;

import java.util.List;

public class SubscriptionDetailsActivity extends BillingEnabledActivity {

    public Toolbar toolbar;
    public ImageView backIcon;

    @Override
    public void onSubscriptionInfoSaved() {
        Log.d(SubscriptionDetailsActivity.class.getSimpleName(), "onSubscriptionInfoSaved");
        // A null value, or any value other than the two SKU ids, leaves both status labels as the
        // layout set them.
        String activeSub = BillingManager.getInstance().prefs.getString("subs_type", null);
        TextView month_status = findViewById(R.id.month_status);
        TextView year_status = findViewById(R.id.year_status);
        // The link buttons get listeners only here, so they do nothing until subscription info has
        // been saved. Each link names the SKU and this app's package.
        findViewById(R.id.monthly_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=monthly_subscription&package=" + getPackageName())));
            }
        });

        findViewById(R.id.yearly_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=annual_subscription&package=" + getPackageName())));
            }
        });

        if (activeSub != null) {
            // Exactly one plan is shown as Active, in green, and the other as Inactive, in red.
            switch (activeSub) {
                case "monthly_subscription":
                    month_status.setText("Active");
                    month_status.setTextColor(getResources().getColor(R.color.green));
                    year_status.setText("Inactive");
                    year_status.setTextColor(getResources().getColor(R.color.red));
                    break;
                case "annual_subscription":
                    year_status.setText("Active");
                    year_status.setTextColor(getResources().getColor(R.color.green));
                    month_status.setText("Inactive");
                    month_status.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
        }

        findViewById(R.id.click_here).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The explainer screens start this activity without extras. In that case getExtras returns
        // null, the getBoolean call throws and is caught, and the static flag keeps whatever value
        // it already had.
        try {
            Bundle bundle = getIntent().getExtras();
            ProActivity.isDarkTheme = bundle.getBoolean("isDark");
            if (ProActivity.isDarkTheme) {
                setTheme(R.style.DarkTheme);
            } else {
                setTheme(R.style.LightTheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_subscription_details);
        toolbar = findViewById(R.id.toolbar);
        backIcon = findViewById(R.id.back_icon);
        // Reads the static flag, which may still hold a value set by an earlier screen when the
        // extra was missing.
        if (ProActivity.isDarkTheme) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.window_background));
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The base onResume sends another SUBS request right after this one, with a different tag.
        BillingManager.getInstance().updateSubscription(this, BillingClient.SkuType.SUBS, "subscription_details_activity_onresume");
    }

    @Override
    public void onSubscriptionInfoAvailable(List<Purchase> allSubscriptionPurchases, String purchaseToken) {

    }
}
