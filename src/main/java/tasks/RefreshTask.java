/*
 * Runnable that calls ChatSupport.manager.f() only while UiUtils.isEnabled is true. It does not
 * keep the holder it is given.
 */
package tasks;

import app.core2.ChatSupport;

import app.system.UiUtils;
import chat.ui.ArticleViewHolder;

public class RefreshTask implements Runnable {

    public RefreshTask(ArticleViewHolder holder) {

    }

    @Override
    public void run() {
        if (UiUtils.isEnabled) {
            ChatSupport.manager.f();
        }
    }
}
