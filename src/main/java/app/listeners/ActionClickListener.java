/*
 * Handles clicks with one fixed action chosen by an int kind: kind 0 asks the ad manager to load
 * an interstitial, and any other kind passes the clicked view to the template fragment's
 * view-created handler.
 */
package app.listeners;

import android.view.View;

import app.ads.AdManager;

import io.fenteno.views.template.PLYTemplateFragment;

/**
 * Stateless {@link View.OnClickListener}; each shared instance runs one fixed action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    public static final ActionClickListener AD_ACTION = new ActionClickListener(0);
    public static final ActionClickListener TEMPLATE_ACTION = new ActionClickListener(1);

    @Override
    public final void onClick(View it) {
        // Every kind except 0, not only 1, takes the default branch.
        switch (kind) {
            case 0: {
                AdManager.getInstance().loadInterstitial(0, AdManager.appOpenIntentReason);
                return;
            }
            default: {
                PLYTemplateFragment.onViewCreated$lambda_0(it);
                return;
            }
        }
    }
}
