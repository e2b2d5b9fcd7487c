package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the rating dialog layout. The views are passed in but not kept.
 */
public abstract class RatingDialogBindingBase extends ViewDataBinding {

    public RatingDialogBindingBase(Object bindingComponent, View rootView, int localFieldCount,
            TextView header, LinearLayout lowRatingLayout, TextView lowRatingLayoutHeading,
            TextView lowRatingLayoutSubHeading, TextView maybeLater, RatingBar ratingBar,
            TextView subHeading, Button submitFeedback) {
        // Only the first three arguments reach ViewDataBinding; the eight views are dropped, so
        // this binding exposes no view fields.
        super(bindingComponent, rootView, localFieldCount);
    }

}
