/*
 * Skip countdown overlay: a fixed-width label showing the skip-in string formatted with 30, on a
 * rounded translucent black background. It starts invisible and not clickable. setVisibility
 * overrides callers, forcing VISIBLE while currentPositionMs lies between 1 s before and 3 s after
 * durationMs and elapsedMs is at least 1000. performClick zeroes elapsedMs, and setOnClickListener
 * keeps the view unclickable. The boolean flags are only stored and returned here, for callers to
 * coordinate through.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

import static app.ads.ColorUtils2.dpToPx;

public final class SkipController extends RelativeLayout {

    public SkipControllerListener skipControllerListener;

    public final TextView countdownView;
    public final SimpleDateFormat timeFormat;

    public final ThreadAssert threadAssert;
    /**
     * Compared against currentPositionMs in setVisibility; fixed at construction.
     */
    public final int durationMs;
    /**
     * Must reach 1000 for the forced-visible rule to apply; performClick resets it to 0.
     */
    public int elapsedMs;
    public int currentPositionMs;
    public boolean visibleWhenSkipOffsetReached;
    public boolean skipOffsetReached;
    public boolean alreadyHiddenAfterThreeSeconds;

    public SkipController(Context context, int durationMs, ThreadAssert threadAssert) {
        super(context);

        this.durationMs = durationMs;
        this.threadAssert = threadAssert;
        this.timeFormat = new SimpleDateFormat("ss", Locale.US);

        this.setTag(SkipController.class.getSimpleName());
        this.setId(R.id.hyprmx_skip_controller);
        // Here currentPositionMs and elapsedMs are both 0, so the override in setVisibility cannot
        // apply and the view really starts invisible.
        this.setVisibility(View.INVISIBLE);
        this.setClickable(false);

        threadAssert.runningOnMainThread();

        TextView textView = new TextView(getContext());
        textView.setTag(SkipController.class.getSimpleName());
        textView.setText(getContext().getString(R.string.hyprmx_skip_in, 30));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(15, getContext()));
        // Fixed 80 dp width, so the label does not resize as its text changes.
        textView.setWidth(dpToPx(80, getContext()));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dpToPx(8, getContext()), 0, dpToPx(8, getContext()));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(12.0f);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        textView.setBackground(drawable);

        this.countdownView = textView;
        this.addView(countdownView);
    }

    public final boolean getAlreadyHiddenAfterThreeSeconds() {
        return this.alreadyHiddenAfterThreeSeconds;
    }

    public final boolean getSkipOffsetReached() {
        return this.skipOffsetReached;
    }

    public final boolean getVisibleWhenSkipOffsetReached() {
        return this.visibleWhenSkipOffsetReached;
    }

    @Override
    public boolean performClick() {
        // Zeroed before the click is dispatched, so setVisibility stops forcing VISIBLE until
        // elapsedMs climbs back to 1000.
        this.elapsedMs = 0;
        return super.performClick();
    }

    public final void setAlreadyHiddenAfterThreeSeconds(boolean b) {
        this.alreadyHiddenAfterThreeSeconds = b;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // View.setOnClickListener turns clickable on, and this turns it back off. A caller must
        // call setClickable(true) after attaching a listener.
        this.setClickable(false);
    }

    public final void setSkipControllerListener(SkipControllerListener listener) {
        this.skipControllerListener = listener;
    }

    public final void setSkipOffsetReached(boolean reached) {
        this.skipOffsetReached = reached;
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: durationMs 5000 and currentPositionMs 4500 give diff -500, inside the window,
        // so with elapsedMs 1200 a request for GONE still shows the view. At 3900, diff is -1100
        // and the request stands.
        int diff = this.currentPositionMs - this.durationMs;
        // Forced visible shortly around the skip offset once enough time has elapsed
        if (diff > -1000 && diff < 3000 && this.elapsedMs >= 1000) {
            visibility = View.VISIBLE;
        }
        super.setVisibility(visibility);
    }

    public final void setVisibleWhenSkipOffsetReached(boolean b) {
        this.visibleWhenSkipOffsetReached = b;
    }

    /**
     * Declares no methods; it serves only as the type of skipControllerListener.
     */
    public interface SkipControllerListener {

    }
}
