/*
 * Runnable that only initializes the application context holder when run.
 */
package app.chat.media;

import app.core2.ChatSupport.AppContextHolder;

public class DeferredRunnable implements Runnable {

    @Override
    public void run() {
        AppContextHolder.initialize();
    }
}
