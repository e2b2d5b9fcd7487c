package com.zoho.livechat.android.listeners;

import app.core2.AttachmentItem;

/**
 * Hears a client action's countdown: each second left, and its end.
 */
public interface LoaderTimerListener {
    void onTick(int timeRemaining);

    void onFinish(AttachmentItem item);
}
