/*
 * Receives a broadcast and sets the system UI flags on the activity's decor view, using 6150 when
 * activity.c reports visibility 0 and clearing all flags otherwise.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.livechat.android.ViewBotCardImageActivity;

public class FullscreenReceiver extends BroadcastReceiver {
    public final ViewBotCardImageActivity activity;

    public FullscreenReceiver(ViewBotCardImageActivity viewBotCardImageActivity) {
        this.activity = viewBotCardImageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast rechecks the current visibility, so repeated broadcasts follow any later
        // change.
        if (this.activity.c.getVisibility() == 0) {
            // Hide the status and navigation bars in immersive mode.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(6150);
        } else {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }
}
