/*
 * Bottom control bar holding a close button, a logo and countdown text on a rounded translucent
 * black background. The constructor flag picks the starting arrangement: either the close button
 * visible on the left with the logo centered, or the logo on the left with an invisible close
 * button centered. The countdown always sits on the right. setCloseButtonShown switches between
 * these arrangements later, and setCountdownVisible toggles the text. createControllerLayoutParams
 * sizes and anchors the bar inside a RelativeLayout parent.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actions.ActionClickListener;

import kotlin.Unit;

import com.pelteno.qr.scanner.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import static app.ads.ColorUtils2.dpToPx;

public final class VideoControllerView extends RelativeLayout {

    public static final int defaultValue = 0;

    public final SimpleDateFormat timeFormat;
    public final ImageView logoView;
    public final TextView countdownView;
    public final CloseButton closeButton;

    public VideoControllerView(Context context, boolean useCustomVisibilities) {
        super(context);

        // GMT keeps millisecond values formatted as dates from shifting by the device offset; for
        // example, 65000 ms prints as 01:05.
        this.timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        this.setId(R.id.hyprmx_video_controller_root_view);
        this.setTag(VideoControllerView.class.getSimpleName());
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(12.0f);
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(180);
        this.setBackground(drawable);

        // Flag 2 makes CloseButton skip its gray background whatever the boolean says.
        this.closeButton = new CloseButton(context, false, 2);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.hyprmx_video_logo);
        imageView.setId(R.id.hyprmx_video_controller_logo_imageview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        this.logoView = imageView;

        TextView textView = new TextView(getContext());
        textView.setId(R.id.hyprmx_video_controller_countdown_view);
        textView.setText(getContext().getString(R.string.hyprmx_count_down_default));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(15, getContext()));
        this.countdownView = textView;

        // The two branches give the same positions as setCloseButtonShown(true) and
        // setCloseButtonShown(false). In the true branch the close button keeps its default
        // visible state.
        if (useCustomVisibilities) {
            this.addView(closeButton, getLayoutParamsForLeftHorizontal());
            this.addView(logoView, getLayoutParamsForMiddleHorizontal());
            this.addView(countdownView, getLayoutParamsForRightHorizontal());
        } else {
            this.addView(logoView, getLayoutParamsForLeftHorizontal());
            this.addView(closeButton, getLayoutParamsForMiddleHorizontal());
            this.addView(countdownView, getLayoutParamsForRightHorizontal());
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wide enough screens get a fixed 270 dp bar, centered, with no side margins and a 35 dp
     * bottom margin. Otherwise the bar fills the width with 34 dp side and bottom margins. The
     * check compares widthPixels against left + 270 dp in pixels + right.
     */
    public static final RelativeLayout.LayoutParams createControllerLayoutParams(Context context) {
        int left = dpToPx(34, context);
        int right = dpToPx(34, context);
        int bottomMarginPx = dpToPx(34, context);
        int width;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // The comparison is strictly greater. If dpToPx gives 68 for 34 and 540 for 270, the
        // threshold is 676: a 720 px screen gets the fixed bar, and a 676 px one fills the width.
        if (dm.widthPixels > left + dpToPx(270, context) + right) {
            bottomMarginPx = dpToPx(35, context);
            width = dpToPx(270, context);
            // Side margins are dropped because the fixed-width bar is centered instead.
            left = 0;
            right = 0;
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Applied in both branches; with MATCH_PARENT, the side margins decide the position rather
        // than the centering.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(left, 0, right, bottomMarginPx);

        return params;
    }

    /**
     * Left slot: vertically centered against the parent's left edge, with a 12 dp inset and 8 dp
     * above and below. These margins add to the bar's wrap-content height.
     */
    private ViewGroup.LayoutParams getLayoutParamsForLeftHorizontal() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(
                dpToPx(12, getContext()),
                dpToPx(8, getContext()),
                0,
                dpToPx(8, getContext())
        );

        return params;
    }

    /**
     * Middle slot: centered on both axes with no side margins.
     */
    private ViewGroup.LayoutParams getLayoutParamsForMiddleHorizontal() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, dpToPx(8, getContext()), 0, dpToPx(8, getContext()));

        return params;
    }

    /**
     * Right slot, mirroring the left one with a 12 dp right inset.
     */
    private RelativeLayout.LayoutParams getLayoutParamsForRightHorizontal() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(
                0,
                dpToPx(8, getContext()),
                dpToPx(12, getContext()),
                dpToPx(8, getContext())
        );

        return params;
    }

    /**
     * Each call builds fresh LayoutParams, so no two children share one params object. The
     * countdown is reassigned to the right slot in both branches.
     */
    public final void setCloseButtonShown(boolean shouldShowCloseButton) {
        if (shouldShowCloseButton) {
            logoView.setLayoutParams(getLayoutParamsForMiddleHorizontal());
            countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setLayoutParams(getLayoutParamsForLeftHorizontal());
        } else {
            closeButton.setVisibility(View.INVISIBLE);
            logoView.setLayoutParams(getLayoutParamsForLeftHorizontal());
            countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space, so the other children do not shift.
     */
    public final void setCountdownVisible(boolean visible) {
        countdownView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces any earlier listener on the close button; the Kotlin function is adapted through
     * ActionClickListener.
     */
    public final void setCloseButtonOnClickListener(Function1<? super View, Unit> listener) {
        closeButton.setOnClickListener(new ActionClickListener(listener));
    }
}
