/*
 * Click handler that starts a feedback email via AppConstants.sendEmail, sent to the
 * email_feedback resource address with a fixed body.
 */
package app.actions;

import android.view.View;

import com.billing.pro.ProActivity;
import com.utils.AppConstants;
import com.pelteno.qr.scanner.R;

import app.util.StringBuilders;

public class FeedbackClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public FeedbackClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                // The subject is "[" + app_short_name + "] : Support for Pro Version", so a short
                // name of QR gives "[QR] : Support for Pro Version".
                AppConstants.sendEmail(activity,
                        activity.getResources().getString(R.string.email_feedback),
                        StringBuilders.create("[").append(activity.getResources().getString(R.string.app_short_name))
                                .append("] : Support for Pro Version").toString(),
                        "Dear Developers,....");
    }
}
