/*
 * Takes the list emitted by the message query and posts only its first item to messageLiveData. An
 * empty list posts nothing, so MessageObserver never runs and the screen stays unpopulated.
 */
package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PostFirstItemConsumer implements Consumer {
    public final CarouselViewModel viewModel;

    public PostFirstItemConsumer(CarouselViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void accept(Object value) {
        List list = (List) value;
        if (!list.isEmpty()) {
                  MutableLiveData liveData = this.viewModel.messageLiveData;
            Object first = list.get(0);
            liveData.postValue(first);
        }
    }
}
