package com.zoho.desk.conversation.carousel;

/**
 * Once the pager holds the message's media, it opens at the one that was tapped.
 */
public final class PageSetupRunnable implements Runnable {
    public final MessageObserver observer;

    public PageSetupRunnable(MessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ZDCarouselActivity owner = observer.owner;
        owner.pager.setCurrentItem(owner.currentPosition, false);
        owner.viewModel.positionLiveData.postValue(owner.currentPosition);
    }
}
