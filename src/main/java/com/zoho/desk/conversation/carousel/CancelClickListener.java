/*
 * Closes the carousel and reports it as cancelled to whoever started it, whatever was on screen.
 */
package com.zoho.desk.conversation.carousel;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the carousel without an answer.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ZDCarouselActivity owner;

    public CancelClickListener(ZDCarouselActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // RESULT_CANCELED is set before finish so that it is the result the caller receives.
        owner.setResult(Activity.RESULT_CANCELED);
        owner.finish();
    }
}
