package com.zoho.desk.conversation.carousel;

import android.view.View;

/**
 * The toolbar's back arrow closes the carousel as the back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ZDCarouselActivity owner;

    public BackClickListener(ZDCarouselActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
