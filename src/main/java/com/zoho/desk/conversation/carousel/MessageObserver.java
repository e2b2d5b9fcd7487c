/*
 * Reacts to the loaded message by storing it on both the activity and the adapter. The adapter
 * shows only layouts whose type equals the activity's type. The pager and button listeners are
 * then wired up and the confirm button is refreshed.
 */
package com.zoho.desk.conversation.carousel;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import conversation.carousel.CarouselPagerAdapter;

import java.util.ArrayList;

public final class MessageObserver implements Observer {
    public final ZDCarouselActivity owner;

    public MessageObserver(ZDCarouselActivity owner) {
        this.owner = owner;
    }

    public void onChanged(@Nullable final Object value) {
        ZDMessage message = (ZDMessage) value;

        this.owner.message = message;

        CarouselPagerAdapter adapter = this.owner.adapter;
        String type = this.owner.type;


        adapter.message = message;

        // Filters a copy of the layouts; a null type matches nothing because equals(null) is
        // false, which leaves the pager empty.
        ArrayList<ZDLayoutDetail> layouts = new ArrayList<>(message.getLayouts());
        ArrayList<ZDLayoutDetail> filtered = new ArrayList<>();
        for (ZDLayoutDetail detail : layouts) {
            if (detail.getType().equals(type)) {
                filtered.add(detail);
            }
        }
        adapter.layouts = filtered;
        adapter.notifyDataSetChanged();

        // Posted with a 1 ms delay so it runs on a later pass of the main thread, after this
        // adapter update.
        this.owner.pager.postDelayed(new PageSetupRunnable(MessageObserver.this), 1);

        // These run on every emitted message: the button listeners replace earlier ones, while
        // page-change listeners are added alongside any already registered.
        this.owner.pager.addOnPageChangeListener(new PagePositionListener(MessageObserver.this));
        this.owner.doneButton.setOnClickListener(new DoneClickListener(this.owner));
        this.owner.cancelButton.setOnClickListener(new CancelClickListener(this.owner));
        this.owner.backButton.setOnClickListener(new BackClickListener(this.owner));
        this.owner.updateConfirmButton();
    }
}
