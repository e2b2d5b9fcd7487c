/*
 * Refreshes the carousel's confirm button whenever the view model's layouts live data changes; the
 * emitted value itself is not read.
 */
package com.zoho.desk.conversation.carousel;

import androidx.annotation.Nullable;

public final class LayoutObserver implements androidx.lifecycle.Observer {
    public final ZDCarouselActivity owner;

    public LayoutObserver(ZDCarouselActivity owner) {
        this.owner = owner;
    }

    public final void onChanged(@Nullable Object it) {
               ZDCarouselActivity activity = this.owner;
               activity.updateConfirmButton();
    }
}
