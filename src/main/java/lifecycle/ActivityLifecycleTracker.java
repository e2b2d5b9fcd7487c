/*
 * Keeps the live chat tracking connection and tracking dialog in step with activity lifecycle
 * events. On each resume it either shows the pending tracking dialog or connects UTSAdapter, then
 * reports the screen by class name when no name is registered for it. On destroy it dismisses a
 * showing tracking dialog and drops the activity's canonical name from the shared manager's
 * tables. On pause it disconnects only once the screen is no longer interactive. The tracker keeps
 * no fields; all state it reads or changes is static state on TrackingDialogHelper,
 * ChatSupport.manager, UiUtils and UTSAdapter.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import app.chat.media.ChatState;
import app.core2.ChatSupport;
import app.system.UiUtils;
import app.chat.ui.LocaleThemeActivity;

import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.utils.e_2;
import com.zoho.salesiqembed.android.tracking.TrackingDialogHelper;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;

import java.util.Hashtable;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public void onActivityResumed(Activity activity) {
        // The dialog is shown only when connected and all three live chat checks pass. Every other
        // resume calls UTSAdapter.connect.
        if (ChatState.isConnected && TrackingDialogHelper.isDialogPending() && e_2.M0() && !e_2.X0() && !e_2.Q0()) {
            TrackingDialogHelper.showDialog(activity);
        } else {
            UTSAdapter.connect();
        }

        // A null name means the activity has no entry in manager.activityNames. Only such
        // unregistered activities that are not LocaleThemeActivity instances get tracked here, by
        // simple class name; a class named SettingsActivity is reported as "SettingsActivity".
        String screenName = TrackingHelper.ActivityNameHelper.getActivityName(activity);
        if (!(activity instanceof LocaleThemeActivity) && screenName == null) {
            try {
                TrackingDialogHelper.trackScreen(activity.getClass().getSimpleName());
            } catch (Exception ex) {
                boolean connected = ChatState.isConnected;
            }
        }
    }

    public void onActivityCreated(Activity arg0, Bundle arg1) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            // The dialogShowing flag is cleared together with the dismiss, so code reading the
            // flag does not treat the dismissed dialog as still visible.
            if (TrackingDialogHelper.dialog != null && TrackingDialogHelper.dialog.isShowing()) {
                TrackingDialogHelper.dialog.dismiss();
                TrackingDialogHelper.dialogShowing = false;
            }
            if (ChatSupport.manager != null) {
                ChatSupport.manager.activityNames.remove(activity.getClass().getCanonicalName());

                try {
                    Hashtable<String, Boolean> resumedActivities = ChatSupport.manager.componentActivities.get(MbedableComponent.CHAT);
                    // The removal runs only when the chat table already holds the canonical class
                    // name of manager.g. The key removed is the destroyed activity's own name, not
                    // that one.
                    if (resumedActivities != null && ChatSupport.manager.g != null && resumedActivities.containsKey(ChatSupport.manager.g.getClass().getCanonicalName())) {
                        resumedActivities.remove(activity.getClass().getCanonicalName());
                    }
                } catch (Exception ex) {
                    boolean connected = ChatState.isConnected;
                }
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        try {
            // isInteractive turns false when the screen goes off. A pause caused by moving to
            // another activity therefore keeps the connection, while a pause from the screen
            // turning off disconnects.
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            boolean interactive = pm.isInteractive();

            if (!interactive) {
                UiUtils.isInteractive = false;
                try {
                    UTSAdapter.disconnect();
                } catch (Exception ex) {
                    boolean connected = ChatState.isConnected;
                }
            }
        } catch (Exception ex) {
            boolean connected = ChatState.isConnected;
        }
    }

    public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {
    }

    public void onActivityStarted(Activity arg0) {
    }

    public void onActivityStopped(Activity arg0) {
    }
}
