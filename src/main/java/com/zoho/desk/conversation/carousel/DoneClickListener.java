/*
 * Confirms a carousel selection when at least one media item is selected. The comma-joined values
 * are stored as the chat value, and the message is returned in the result intent under "message"
 * with code -1, which is Activity.RESULT_OK. The activity then closes. With nothing selected the
 * click does nothing.
 */
package com.zoho.desk.conversation.carousel;

import android.content.Intent;
import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public final ZDCarouselActivity carousel;

    public DoneClickListener(ZDCarouselActivity carousel) {
        this.carousel = carousel;
    }

    public final void onClick(View it) {
               ZDCarouselActivity activity = this.carousel;
        String selectedValues = activity.getSelectedMediaContent();

        if (!selectedValues.isEmpty()) {
           this.carousel.message.getChat().setValue(selectedValues);
                   Intent intent = new Intent();
                   intent.putExtra("message", this.carousel.message);
                   this.carousel.setResult(-1, intent);
                   this.carousel.finish();
        }

    }
}
