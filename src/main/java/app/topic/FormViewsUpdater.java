/*
 * A Runnable that takes an AddEditTopicActivity out of its form view. It hides the soft keyboard
 * if a view has focus, hides the form and attachment views and the spinner wrapper, and makes one
 * view visible.
 */
package app.topic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.asap_community.activities.AddEditTopicActivity;

public final class FormViewsUpdater implements Runnable {
    public final AddEditTopicActivity activity;

    public FormViewsUpdater(AddEditTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View currentFocus = activity.getCurrentFocus();
        // The keyboard is hidden only when a focused view can supply a window token; with no focus
        // this step is skipped.
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        activity.v.setVisibility(View.GONE);
        activity.content.setVisibility(View.GONE);
        activity.attachmentsHeader.setVisibility(View.GONE);
        activity.attachmentsScrollView.setVisibility(View.GONE);
        activity.s.setVisibility(View.GONE);
        activity.findViewById(R.id.spinner_wrapper).setVisibility(View.GONE);
        activity.I.setVisibility(View.VISIBLE);
    }
}
