package clientactions;

import android.os.CountDownTimer;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

import app.core2.AttachmentItem;

/**
 * Counts down the time a client action of a card has left, and tells its listeners each tick and
 * when the time is up.
 */
public class ActionCountdownTimer extends CountDownTimer {
    public final AttachmentItem item;
    public final ArrayList<LoaderTimerListener> listeners = new ArrayList<>();

    public ActionCountdownTimer(long millisInFuture, long countDownInterval, AttachmentItem item) {
        super(millisInFuture, countDownInterval);
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onFinish(item);
        }
    }
}
