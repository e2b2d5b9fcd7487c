/*
 * Shows the paywall template of the pending PurchaseFlow and closes when there is none. onCreate
 * sets a default result handler on the shared PLYViewController instance that forwards to a
 * TaggedDelegateListener wrapping this activity. It then adds a PLYTemplateView built with the
 * flow's placement. handleRedirect opens the subscription plan screen when the flow's action asks
 * for it, then finishes with RESULT_OK.
 */
package com.billing.freeTrial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.view.inputmethod.TaggedDelegateListener;

import com.billing.BillingEnabledActivity;
import com.billing.pro.SubscriptionPlan;
import com.pelteno.qr.scanner.R;

import io.fenteno.ext.ProductViewResultListener;
import io.fenteno.views.template.PLYTemplateView;
import io.fenteno.views.template.PLYViewController;
import kotlin.Unit;

import purchase.PurchaseFlow;

public class FreeTrialActivity extends BillingEnabledActivity {
    public static final int FLAGS_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial);
        // Without a flow there is no placement to show, so the screen closes before any handler is
        // set.
        if (PurchaseFlow.instance == null) {
            finish();
            return;
        }
        // The paywall of the flow's placement; its result goes to the listener as the paywall closes.
        ProductViewResultListener listener = new TaggedDelegateListener(this);
        PLYViewController.INSTANCE.setDefaultCallbackResultHandler((result, plan) -> {
            listener.onResult(result, plan);
            return Unit.INSTANCE;
        });
        Bundle arguments = new Bundle();
        arguments.putString("template", PurchaseFlow.instance.placement);
        FrameLayout container = findViewById(R.id.free_trial_container);
        container.addView(new PLYTemplateView(this, arguments));
    }

    public void handleRedirect() {
        PurchaseFlow flow = PurchaseFlow.instance;
        if (flow != null && "redirect_to_subscription_plan".equals(flow.action)) {
            Intent intent = new Intent(this, SubscriptionPlan.class);
            // The flow's openedFrom value is passed to the plan screen as "pro_opened_from".
            intent.putExtra("pro_opened_from", flow.openedFrom);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }
}
