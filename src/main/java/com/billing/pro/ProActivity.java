/*
 * Subscription paywall. On creation it logs which screen opened it, fills a benefits table,
 * preselects the annual plan, and starts a remote-config fetch and a subscription price query
 * behind a cancellable progress dialog. The plan cards and radios report to listener objects,
 * while selectSubscriptionPlan and selectFreeTrialPlan keep selectedSku, both radios and both card
 * backgrounds in step. The continue button buys whatever selectedSku holds at the moment of the
 * click, as a subscription. Prices reach the screen through onSKUDetailsAvailable, and the menu
 * popup offers restore, history, subscription management, contact and close.
 */
package com.billing.pro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.billing.BillingEnabledActivity;
import com.google.firebase.remoteconfig.a_2;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsTracker;
import app.actions.BackPressClickListener;
import app.actions.CancelFinishListener;
import app.actions.FeatureItem;
import app.actions.FeedbackClickListener;
import app.actions.MonthlyPlanCheckListener;
import app.actions.MonthlyPlanClickListener;
import app.actions.PlanSelectCheckListener;
import app.actions.PlanSelectClickListener;
import app.actions.PopupDismissClickListener;
import app.actions.PriceUpdater;
import app.actions.PurchaseHistoryClickListener;
import app.actions.RemoteConfigCompleteListener;
import app.actions.RestorePurchasesClickListener;
import app.actions.SubscriptionDetailsClickListener;
import app.actions.SubscriptionItems;
import app.billing.BillingManager;

public class ProActivity extends BillingEnabledActivity {
    public static boolean isDarkTheme;

    public boolean pricesLoaded = false;
    public ProgressDialog progressDialog;
    public LinearLayout benefitsTableLayout;
    public ImageView benefitDropdownIcon;
    public ScrollView scrollView;
    public RadioButton monthlyPlanRadio, freeTrialPlanRadio;
    /**
     * Product id that the continue button buys; it starts as the annual product and, in this
     * class, changes only through the two select methods.
     */
    public String selectedSku = "annual_subscription";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        HashMap<String, String> params = new HashMap<>();
        // getStringExtra gives null when the caller set no source, and the HashMap keeps that null
        // as the value.
        params.put("pro_opened_from", getIntent().getStringExtra("pro_opened_from"));
        AnalyticsTracker.getInstance().logEvent("event_app_pro_screen_shown", params);

        scrollView = findViewById(R.id.pro_scroll);
        benefitsTableLayout = findViewById(R.id.benefits_table);
        benefitDropdownIcon = findViewById(R.id.benefits_dropdown_icon);
        monthlyPlanRadio = findViewById(R.id.monthly_plan_radio);
        freeTrialPlanRadio = findViewById(R.id.free_trial_plan_radio);

        findViewById(R.id.pro_back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.pro_menu).setOnClickListener(v -> showMenu(v));
        findViewById(R.id.benefits_header).setOnClickListener(new ToggleSectionClickListener(this));
        findViewById(R.id.monthly_plan_card).setOnClickListener(new MonthlyPlanClickListener(this));
        monthlyPlanRadio.setOnCheckedChangeListener(new MonthlyPlanCheckListener(this));
        findViewById(R.id.free_trial_plan_card).setOnClickListener(new PlanSelectClickListener(this));
        freeTrialPlanRadio.setOnCheckedChangeListener(new PlanSelectCheckListener(this));
        // selectedSku is read at click time, not when the listener is made, so a later plan change
        // is honoured.
        findViewById(R.id.pro_continue).setOnClickListener(v ->
                BillingManager.getInstance().purchase(this, selectedSku, BillingClient.SkuType.SUBS));

        ArrayList<FeatureItem> featureItems = new ArrayList<>();
        SubscriptionItems.addItem("Scan QR codes and barcodes", true, true, featureItems);
        SubscriptionItems.addItem("Create and save codes", true, true, featureItems);
        SubscriptionItems.addItem("No ads", false, true, featureItems);
        for (FeatureItem item : featureItems) {
            TextView row = new TextView(this);
            // Each row is plain text, for example "No ads   free: no   pro: yes" for the third
            // item.
            row.setText(item.title + "   free: " + (item.isPlanFree ? "yes" : "no") + "   pro: " + (item.isPremiumPlan ? "yes" : "no"));
            benefitsTableLayout.addView(row);
        }
        // This runs after the radio listeners are attached, so its setChecked calls can reach
        // them; it also makes the annual product the default purchase.
        selectFreeTrialPlan();
        a_2 remoteConfig = a_2.b();
        remoteConfig.a().addOnCompleteListener(this, new RemoteConfigCompleteListener(this, remoteConfig));

        try {
            // An exception thrown here is only printed, so the price query below still runs even
            // when no dialog is shown; cancelling a shown dialog goes to CancelFinishListener.
            progressDialog = ProgressDialog.show(this, "Fetching the prices -", "Loading. Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new CancelFinishListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer comes later; onSKUDetailsAvailable below turns it into shown prices.
        BillingManager.getInstance().querySkuDetails(this, BillingClient.SkuType.SUBS, BillingManager.getInstance().getSubscriptionSkus());
    }

    /**
     * Builds a new popup on each call; the fourth constructor argument makes it focusable. Each
     * action dismisses the popup before running its listener, so the popup is gone before that
     * action shows anything of its own.
     */
    public void showMenu(View anchor) {
        View menu = LayoutInflater.from(this).inflate(R.layout.pro_menu, null);
        PopupWindow popup = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        menu.findViewById(R.id.menu_restore).setOnClickListener(v -> {
            popup.dismiss();
            new RestorePurchasesClickListener(this).onClick(v);
        });
        menu.findViewById(R.id.menu_history).setOnClickListener(v -> {
            popup.dismiss();
            new PurchaseHistoryClickListener(this).onClick(v);
        });
        menu.findViewById(R.id.menu_manage).setOnClickListener(v -> {
            popup.dismiss();
            new SubscriptionDetailsClickListener(this).onClick(v);
        });
        menu.findViewById(R.id.menu_contact).setOnClickListener(v -> {
            popup.dismiss();
            new FeedbackClickListener(this).onClick(v);
        });
        menu.findViewById(R.id.menu_close).setOnClickListener(new PopupDismissClickListener(this, popup));
        popup.showAsDropDown(anchor);
    }

    /**
     * Selects the monthly product. Both radios are set explicitly so that exactly one is checked
     * however the layout groups them, and the card backgrounds follow.
     */
    public void selectSubscriptionPlan() {
        selectedSku = "monthly_subscription";
        monthlyPlanRadio.setChecked(true);
        freeTrialPlanRadio.setChecked(false);
        findViewById(R.id.monthly_plan_card).setBackgroundResource(R.drawable.selected_plan_bg);
        findViewById(R.id.free_trial_plan_card).setBackgroundResource(R.drawable.unselected_plan_bg);
    }

    /**
     * Mirror of selectSubscriptionPlan for the annual product, which is also the state onCreate
     * starts in.
     */
    public void selectFreeTrialPlan() {
        selectedSku = "annual_subscription";
        freeTrialPlanRadio.setChecked(true);
        monthlyPlanRadio.setChecked(false);
        findViewById(R.id.free_trial_plan_card).setBackgroundResource(R.drawable.selected_plan_bg);
        findViewById(R.id.monthly_plan_card).setBackgroundResource(R.drawable.unselected_plan_bg);
    }

    @Override
    public void onSKUDetailsAvailable() {
        super.onSKUDetailsAvailable();
        // runOnUiThread runs PriceUpdater at once when already on the main thread and posts it
        // there otherwise, so its view changes happen on the main thread either way.
        runOnUiThread(new PriceUpdater(this));
    }
}
