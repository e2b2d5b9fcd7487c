/*
 * On each broadcast, switches the given activity's window between normal system bars and sticky
 * immersive fullscreen, depending on the visibility reported by a static field of the activity
 * class.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ViewChatImagesActivity;

public class UiVisibilityReceiver extends BroadcastReceiver {

    public final ViewChatImagesActivity activity;

    public UiVisibilityReceiver(ViewChatImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any state other than VISIBLE, including INVISIBLE and GONE, brings the status and
        // navigation bars back.
        if (ViewChatImagesActivity.d.getVisibility() != View.VISIBLE) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            View decorView = activity.getWindow().getDecorView();
            // With the sticky immersive flag, the bars stay hidden and a swipe reveals them only
            // for a moment.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }
}
