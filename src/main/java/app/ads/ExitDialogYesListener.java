/*
 * Click handler for the exit dialog's "yes" button. It logs an analytics event with the activity's
 * class name, then either finishes the activity or runs the supplied exit action.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import analytics.AnalyticsTracker;
import reporting.ErrorReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class ExitDialogYesListener implements View.OnClickListener {
    public final Activity activity;
    public final Callable exitAction;

    /**
     * The AdManager argument is accepted but not stored.
     */
    public ExitDialogYesListener(AdManager adManager, Activity activity, Callable exitAction) {
        this.activity = activity;
        this.exitAction = exitAction;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> mapValue = new HashMap<>();
        mapValue.put("activity", activity.getClass().getSimpleName());
        AnalyticsTracker.getInstance().logEvent("event_app_exit_dialog_yes", mapValue);

        // A null exit action means the default exit: finishing the activity.
        if (exitAction == null) {
            activity.finish();
        } else {
            try {
                exitAction.call();
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
