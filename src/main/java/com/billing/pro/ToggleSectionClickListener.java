/*
 * Toggles the benefits table on a ProActivity. Tapping while the table is hidden shows it with a
 * down arrow and scrolls to the bottom; tapping while it is shown hides it with a right arrow.
 */
package com.billing.pro;

import android.view.View;
import android.widget.ScrollView;

import com.pelteno.qr.scanner.R;

public class ToggleSectionClickListener implements View.OnClickListener {
    public final ProActivity activity;

    public ToggleSectionClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.benefitsTableLayout.getVisibility() == View.GONE) {
            // Expand Benefits
            activity.benefitsTableLayout.setVisibility(View.VISIBLE);
            activity.benefitDropdownIcon.setImageResource(R.drawable.ic_down_arrow);

            // Delayed by 200 ms so the scroll runs after the newly visible table has had a chance
            // to lay out; scrolling at once could stop short of the new bottom.
            activity.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);

        } else {
            // Collapse Benefits
            activity.benefitsTableLayout.setVisibility(View.GONE);
            activity.benefitDropdownIcon.setImageResource(R.drawable.ic_right_arrow);
        }
    }
}
