/*
 * Runnable that hands list to chatDao.updateTimeZone of the view model it was built with, on
 * whichever thread runs it.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import java.util.ArrayList;

public final class TimeZoneUpdateTask implements Runnable {
    public final ArrayList list;

    public TimeZoneUpdateTask(ChatWindowViewModel viewModel, ArrayList list) {
        this.viewModel = viewModel;
        this.list = list;
    }

    public final ChatWindowViewModel viewModel;

    @Override
    public final void run() {
        viewModel.chatDao.updateTimeZone(list);
    }
}
