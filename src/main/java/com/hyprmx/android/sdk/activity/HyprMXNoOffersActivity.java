/*
 * No-offer screen driven by AdStateHolder's noAdPresentation, which must be set before the
 * activity starts; without it or its bridge the activity finishes at once. Otherwise it builds its
 * text and close button in code and keeps a dismiss handler for the bridge, which the back key
 * uses.
 */
package com.hyprmx.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AdStateHolder;
import com.google.android.play.core.assetpacks.w2_2;
import com.pelteno.qr.scanner.R;

import activity.coroutines.NoAdDismissHandler;
import ads.UiComponents;
import app.listeners.ActivityClickHandler;

/**
 * The screen shown when a placement has no offer: its text and a close button. Leaving it tells
 * the core script that no ad was seen.
 */
public class HyprMXNoOffersActivity extends Activity {
    /**
     * Null until onCreate builds it, and null again after back has reported the dismissal, so a
     * second back press reports nothing.
     */
    private NoAdDismissHandler dismissHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w2_2 presentation = AdStateHolder.getNoAdPresentation();
        if (presentation == null || presentation.getPresentationBridge() == null) {
            finish();
            return;
        }
        UiComponents uiComponents = presentation.getUiComponents() != null ? presentation.getUiComponents() : UiComponents.Companion.parse("");
        dismissHandler = new NoAdDismissHandler(presentation.getPresentationBridge(), uiComponents, presentation.getScope());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        // optString falls back to the hyprmx_no_offers text only when the JSON has no title key.
        text.setText(uiComponents.getJson().optString("title", getString(R.string.hyprmx_no_offers)));
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        Button close = new Button(this);
        close.setText(R.string.hyprmx_close);
        close.setOnClickListener(new ActivityClickHandler(this));
        layout.addView(close);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        if (dismissHandler != null) {
            // The report goes out before super finishes the activity; clearing the handler keeps
            // it to one report.
            dismissHandler.notifyAdDismissed(false);
            dismissHandler = null;
        }
        super.onBackPressed();
    }
}
