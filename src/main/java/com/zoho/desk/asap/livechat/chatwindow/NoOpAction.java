/*
 * Does nothing when run; the view model passed in is not kept.
 */
package com.zoho.desk.asap.livechat.chatwindow;

public final class NoOpAction implements kk.a_2 {
    public NoOpAction(ChatWindowViewModel viewModel) {
    }

    @Override
    public final void run() throws Exception {

    }
}
