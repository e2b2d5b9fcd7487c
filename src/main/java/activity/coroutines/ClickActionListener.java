/*
 * Click listener with two behaviours chosen by kind, which each constructor fixes together with
 * the three stored objects. Kind 0 opens a DatePickerDialog for a required-information field. The
 * dialog starts at the date kept in the activity's h holder and is shown only while the activity
 * is not finishing. It routes the picked date to DatePickedListener, which writes it into the
 * EditText and back into h. Kind 1 forwards the click, with the stored view, plan and fragment, to
 * PLYSubscriptionDetailFragment.p.
 */
package activity.coroutines;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.b_2;

import io.fenteno.models.PLYPlan;
import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment;
import webview.presenter.actions.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public ClickActionListener(View view,
            PLYPlan plan,
            PLYSubscriptionDetailFragment fragment) {
        this.kind = 1;
        this.first = view;
        this.second = plan;
        this.third = fragment;
    }

    public ClickActionListener(HyprMXRequiredInformationActivity activity,
            com.hyprmx.android.sdk.api.data.o_2 requirement,
            EditText editText) {
        this.kind = 0;
        this.first = activity;
        this.second = requirement;
        this.third = editText;
    }

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HyprMXRequiredInformationActivity activity = (HyprMXRequiredInformationActivity) first;
                com.hyprmx.android.sdk.api.data.o_2 requirement = (com.hyprmx.android.sdk.api.data.o_2) second;
                EditText editText = (EditText) third;
                int q = (int)HyprMXRequiredInformationActivity.q;
                Intrinsics.h(activity, "this$0");
                Intrinsics.h(requirement, "$requirement");
                Intrinsics.h(editText, "$editText");
                // DatePickedListener does the real work on selection; the activity's b_2 wrapper
                // around it is what the dialog receives.
                DatePickedListener datePickedListener = new DatePickedListener(activity, editText);
                HyprMXRequiredInformationActivity.b_2 dateSetListener = new HyprMXRequiredInformationActivity.b_2(datePickedListener);
                // h supplies the initial date, and DatePickedListener updates it after each pick,
                // so a reopened picker starts on the last chosen date.
                HyprMXRequiredInformationActivity.a_2 datePickerDate = activity.h;
                if (datePickerDate == null) {
                    Intrinsics.q("datePickerDate");
                    throw null;
                }
                int year = datePickerDate.a;
                int month = datePickerDate.b;
                int day = datePickerDate.c;
                // The dialog is stored in activity.l before use, so the activity keeps a reference
                // to the most recent picker.
                activity.l = new DatePickerDialog(activity, dateSetListener, year, month, day);
                DatePickerDialog datePickerDialog = activity.l;

                // The title text comes from requirement.a().
                datePickerDialog.setTitle(requirement.a());
                // Showing a dialog on an activity that is finishing can fail on Android, so show
                // is skipped then; the dialog is still built and kept in l.
                if (!activity.isFinishing()) {

                    DatePickerDialog dialog = activity.l;
                    Intrinsics.e(dialog);
                    dialog.show();
                }
                DatePickerDialog datePickerDialog2 = activity.l;
                Intrinsics.e(datePickerDialog2);
                // A Dialog creates its Window when constructed, so the decor view exists here even
                // when show was skipped.
                Window window = datePickerDialog2.getWindow();
                Intrinsics.e(window);
                ViewTreeObserver viewTreeObserver = window.getDecorView().getViewTreeObserver();
                b_2 listener = new b_2(dateSetListener);
                // The listener registered on the decor view's ViewTreeObserver wraps the same
                // dateSetListener instance the dialog was given.
                viewTreeObserver.addOnWindowAttachListener(listener);
                return;
            }
            default: {
                PLYSubscriptionDetailFragment.p((View)first, (PLYPlan)second, (PLYSubscriptionDetailFragment)third, view);
                return;
            }
        }
    }
}
