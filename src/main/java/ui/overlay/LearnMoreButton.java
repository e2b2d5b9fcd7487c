/*
 * Layout wrapping one centered, single-line white "learn more" label on a rounded, translucent
 * black background. It starts invisible and not clickable, so whoever places it must make it
 * visible and clickable. The ThreadAssert passed in is kept and returned by getAssert.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.pelteno.qr.scanner.R;

import static app.ads.ColorUtils2.dpToPx;

public final class LearnMoreButton extends RelativeLayout {
    public final ThreadAssert threadAssert;

    public LearnMoreButton(Context context, ThreadAssert threadAssert) {
        super(context);

        this.threadAssert = threadAssert;

        this.setTag(LearnMoreButton.class.getSimpleName());
        this.setId(R.id.hyprmx_learn_more_button);
        this.setVisibility(View.INVISIBLE);
        this.setClickable(false);

        // Runs before the label is built or added.
        threadAssert.runningOnMainThread();

        TextView textView = new TextView(getContext());
        textView.setText(getContext().getString(R.string.hyprmx_learn_more));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        // Pixel units ignore the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(15, getContext()));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(
                dpToPx(12, getContext()),
                dpToPx(8, getContext()),
                dpToPx(12, getContext()),
                dpToPx(8, getContext())
        );

        GradientDrawable drawable = new GradientDrawable();
        // The corner radius is 12 raw pixels, not converted from dp as the padding is.
        drawable.setCornerRadius(12.0f);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        textView.setBackground(drawable);

        this.addView(textView);
    }

    public final ThreadAssert getAssert() {
        return this.threadAssert;
    }
}
