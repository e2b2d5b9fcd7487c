/*
 * When run as a completion Action, disposes the CompositeDisposable it was built with, skipping a
 * bag already disposed; the view model argument goes unused.
 */
package com.zoho.desk.conversation.chatwindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

public final class DisposeOnCompleteFourth implements Action {
    public final CompositeDisposable disposables;

    public DisposeOnCompleteFourth(ChatWindowViewModel chatWindowViewModel, CompositeDisposable disposableBag) {
        this.disposables = disposableBag;
    }

    @Override
    public final void run() throws Exception {
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }



}
