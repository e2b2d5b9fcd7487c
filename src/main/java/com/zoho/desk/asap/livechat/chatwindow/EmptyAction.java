/*
 * Does nothing; saveMessages passes it as the insert's completion callback.
 */
package com.zoho.desk.asap.livechat.chatwindow;

public final class EmptyAction implements kk.a_2 {
    public EmptyAction(ChatWindowViewModel viewModel) {
    }

    @Override
    public final void run() throws Exception {

    }
}
