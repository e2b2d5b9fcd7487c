/*
 * Turns dp sizes and theme attributes into pixels and colours, and builds the bot chat's rounded
 * backgrounds. The many one-line methods all resolve attributes through resolveColor and draw
 * shapes through rounded. Stateful backgrounds and text colours switch on the view's selected
 * state.
 */
package display;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zoho.desk.conversation.util.ZDUtil;

/**
 * Sizes and theme colours of the bot chat's views: rounded bubbles and buttons in the theme's
 * colours, with a selected look in the accent colour.
 */
public final class DisplayUtil {

    public static int dpToPx(float dp, Context context) {
        // applyDimension multiplies by the screen density, and the result is rounded. At density
        // 1.5, 3 dp is 4.5 and rounds to 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPxInt(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int resolveColor(int attr, Context context) {
        return ZDUtil.getColorFromAttr(attr, context);
    }

    public static int getColorFromAttr(int attr, Context context) {
        return resolveColor(attr, context);
    }

    public static int getThemeColor(int attr, Context context) {
        return resolveColor(attr, context);
    }

    /** "#RRGGBB" of a theme colour, for the message page. */
    public static String getThemeColorHex(int attr, Context context) {
        // The mask drops the alpha byte. For example, 0xFF3366CC gives "#3366CC", and a colour
        // whose low byte is 0x0A gives "#00000A", padded to six digits.
        return String.format("#%06X", resolveColor(attr, context) & 0xFFFFFF);
    }

    private static GradientDrawable rounded(int color, int strokeColor, View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 8 dp, while the stroke below is 2 raw pixels, so the stroke does not scale
        // with density.
        drawable.setCornerRadius(dpToPx(8, view.getContext()));
        drawable.setColor(color);
        drawable.setStroke(2, strokeColor);
        return drawable;
    }

    /** A rounded bubble in the colour of attr. */
    public static void applyBackground(int attr, View view) {
        int color = resolveColor(attr, view.getContext());
        // Fill and stroke share one colour, so no outline is visible.
        view.setBackground(rounded(color, color, view));
    }

    public static void applyBackgroundAttr(int attr, View view) {
        applyBackground(attr, view);
    }

    public static void backgroundWithAttr(int attr, View view) {
        applyBackground(attr, view);
    }

    public static void applyColorAttr(int attr, View view) {
        applyBackground(attr, view);
    }

    public static void applyThemeColor(int attr, View view) {
        applyBackground(attr, view);
    }

    public static void tintWithAttr(int attr, View view) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(resolveColor(attr, view.getContext())));
    }

    public static void applyTextColor(int attr, TextView view) {
        view.setTextColor(resolveColor(attr, view.getContext()));
    }

    /** Normal in normalAttr (outlined in strokeAttr); selected filled with selectedAttr. */
    public static void setStateBackground(int normalAttr, int strokeAttr, int selectedAttr, View view) {
        Context context = view.getContext();
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first set that matches, so the selected state must be added
        // before the empty set. The empty set matches every state.
        states.addState(new int[]{android.R.attr.state_selected}, rounded(resolveColor(selectedAttr, context), resolveColor(selectedAttr, context), view));
        states.addState(new int[]{}, rounded(resolveColor(normalAttr, context), resolveColor(strokeAttr, context), view));
        view.setBackground(states);
    }

    /** Text in the accent colour, white on a selected view. */
    public static void setStateTextColor(int attr, TextView view) {
        int[][] states = {{android.R.attr.state_selected}, {}};
        // The order follows the states array: white when selected, otherwise the attribute's
        // colour.
        int[] colors = {0xFFFFFFFF, resolveColor(attr, view.getContext())};
        view.setTextColor(new ColorStateList(states, colors));
    }

    public static void setButtonBackground(int attr, int strokeAttr, View view) {
        // strokeAttr is passed as the selected colour too, so a selected button is filled with its
        // stroke colour.
        setStateBackground(attr, strokeAttr, strokeAttr, view);
    }

    public static void setButtonTextColor(int attr, TextView view) {
        setStateTextColor(attr, view);
    }

    public static void applyButtonStyle(int attr, int strokeAttr, int selectedAttr, View view) {
        setStateBackground(attr, strokeAttr, selectedAttr, view);
    }

    public static void applyButtonTheme(int textAttr, int backgroundAttr, TextView view) {
        // The text colour is fixed and does not change when the view is selected.
        view.setTextColor(resolveColor(textAttr, view.getContext()));
        applyBackground(backgroundAttr, view);
    }

    public static void applyAccentTint(int attr, View view) {
        tintWithAttr(attr, view);
    }
}
