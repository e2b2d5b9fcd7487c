/*
 * Tracks the selected carousel page. Each selection is posted to the view model's positionLiveData
 * and stored in the activity's currentPosition. Scroll and scroll-state callbacks are ignored.
 */
package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

public final class PagePositionListener implements ViewPager.OnPageChangeListener {
    public final MessageObserver observer;

    public PagePositionListener( MessageObserver observer) {
        this.observer = observer;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int position) {
        MutableLiveData<Integer> positionLiveData = this.observer.owner.viewModel.positionLiveData;
        Integer value = Integer.valueOf(position);
        // postValue hands the value to the main thread asynchronously, while currentPosition below
        // is updated immediately.
        positionLiveData.postValue(value);
        this.observer.owner.currentPosition = position;
    }
}
