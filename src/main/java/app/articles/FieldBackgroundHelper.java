package app.articles;

import android.view.View;

import app.chat.media.ChatThemeUtils;

/**
 * Gives a form field its outlined box: the fill colour and a stroke in the theme's colour.
 */
public class FieldBackgroundHelper {
    public static void apply(View target, int strokeColorAttr, int shape, int solidColor, int cornerRadius, int strokeWidth, View themed) {
        target.setBackground(ChatThemeUtils.createStrokedRoundShape(shape, solidColor, cornerRadius, strokeWidth, ChatThemeUtils.resolveThemeColor(themed.getContext(), strokeColorAttr)));
    }
}
