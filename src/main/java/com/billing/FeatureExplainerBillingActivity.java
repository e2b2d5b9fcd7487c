/*
 * Shows a premium-feature page, loaded from a bundled HTML asset into a WebView, with monthly and
 * annual subscribe buttons that start subscription purchases through the billing manager. Price
 * labels come from the SKU details the manager already holds. The "already subscribed" view opens
 * the subscription details screen, and its visibility follows the manager's premium flag on create
 * and on every resume.
 */
package com.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.pelteno.qr.scanner.R;

public class FeatureExplainerBillingActivity extends BillingEnabledActivity {

    public WebView webView;

    /**
     * GONE collapses the view out of the layout for non-premium users instead of leaving a blank
     * gap.
     */
    public final void refreshSubscribedState() {
        if (BillingManager.getInstance().isPremium()) {
            findViewById(R.id.already_subscribed).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.already_subscribed).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_explainer);
        webView = findViewById(R.id.webView);
        // JavaScript and file access are enabled for the asset page. Built-in zoom is turned on,
        // but with zoom support off and the on-screen controls hidden, the user sees no zoom UI.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("file:///android_asset/premium_feature_explainer.html");

        // When no details are cached yet, this returns null and the label keeps its layout text.
        // Otherwise the formatted price gets a suffix, for example "$4.99" becomes "$4.99/month".
        SkuDetails sku = BillingManager.getInstance().getSkuDetails("monthly_subscription", BillingClient.SkuType.SUBS);
        if (sku != null) {
            TextView monthly_price = findViewById(R.id.monthly_price);
            monthly_price.setText(sku.getPrice() + "/month");
        }

        findViewById(R.id.subscribe_monthly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().purchase(FeatureExplainerBillingActivity.this, "monthly_subscription", BillingClient.SkuType.SUBS);
            }
        });

        // Reuses the same variable for the annual SKU, which gets a "/year" suffix.
        sku = BillingManager.getInstance().getSkuDetails("annual_subscription", BillingClient.SkuType.SUBS);
        if (sku != null) {
            TextView annual_price = findViewById(R.id.annual_price);
            annual_price.setText(sku.getPrice() + "/year");
        }
        findViewById(R.id.subscribe_annually).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().purchase(FeatureExplainerBillingActivity.this, "annual_subscription", BillingClient.SkuType.SUBS);
            }
        });

        findViewById(R.id.already_subscribed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subscriptionDetailsIntent = new Intent(FeatureExplainerBillingActivity.this, SubscriptionDetailsActivity.class);
                startActivity(subscriptionDetailsIntent);
            }
        });
        // Sets the initial visibility here. onResume repeats this so the view reflects a purchase
        // made while the screen was in the background.
        refreshSubscribedState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSubscribedState();
    }
}
