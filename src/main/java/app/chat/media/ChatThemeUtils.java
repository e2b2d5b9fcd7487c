/*
 * Reads chat theme attributes from a context's current theme and builds colors and shape drawables
 * for the UI. The color lookups follow a resource reference to the referenced color; otherwise
 * they return the value stored inline in the attribute.
 */
package app.chat.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.applovin.sdk.R;

public class ChatThemeUtils {

    public static String getThemeName(Context context) {
        TypedValue resolveddThemeStyle = new TypedValue();
        context.getTheme().resolveAttribute(com.pelteno.qr.scanner.R.attr.siq_themename, resolveddThemeStyle, true);
        // String.valueOf turns a missing string into the text "null" rather than null.
        return String.valueOf(resolveddThemeStyle.string);
    }

    @SuppressLint("ResourceType")
    public static int resolveAccentColor(Context context) {
        try {
            TypedValue typedValue = new TypedValue();

            // resolveRefs is false, so a reference comes back as TYPE_REFERENCE and is resolved by
            // the branch below.
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, false);
            if (typedValue.type == TypedValue.TYPE_REFERENCE) {
                return context.getResources().getColor(typedValue.data);
            } else {
                return typedValue.data;
            }
        } catch (Exception e) {
            // Any lookup failure yields 0, which is fully transparent black.
            return 0;
        }
    }

    public static GradientDrawable createSolidShape(int shape, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static GradientDrawable createStrokedRoundShape(int shape, int solidColor, float cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    public static int withAlphaPercent(int color, int percent) {
        // Out-of-range percentages return the color unchanged instead of clamping.
        if (percent < 0 || percent > 100) {
            return color;
        }
        // Example: 50 percent gives (int)(255 * 0.5) = 127, so 0xFF336699 becomes 0x7F336699; the
        // original alpha is discarded.
        int alpha = (int) (255 * (percent / 100.0f));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    public static int resolveThemeColor(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, false);
        if (typedValue.type == TypedValue.TYPE_REFERENCE) {
            return context.getResources().getColor(typedValue.data);
        } else {
            return typedValue.data;
        }
    }

    public static int getDatePickerTheme(Context context) {
        String themeName = ChatThemeUtils.getThemeName(context);
        // Only the theme name DARK, in any letter case, selects the dark picker style; anything
        // else returns 0.
        if ("DARK".equalsIgnoreCase(themeName))
            return com.pelteno.qr.scanner.R.style.DatePickerDialogTheme;
        else
            return 0;
    }

    public static String getSuggestionStyle(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(com.pelteno.qr.scanner.R.attr.siq_chat_message_suggestion_style, value, true);
        return String.valueOf(value.string);
    }
}
