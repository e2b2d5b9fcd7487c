/*
 * Runnable that hands list to chatDao.updateResource of the view model it was built with, on
 * whichever thread runs it.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import java.util.ArrayList;

public final class ResourceUpdateTask implements Runnable {
    public final ArrayList list;
    public final ChatWindowViewModel viewModel;

    public ResourceUpdateTask(ChatWindowViewModel viewModel, ArrayList list) {
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public final void run() {
        viewModel.chatDao.updateResource(list);
    }
}
