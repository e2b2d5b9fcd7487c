/*
 * Sets a TextView's text color from a theme attribute resolved in the view's own context.
 */
package livechat.ui;

import android.widget.TextView;

import app.chat.media.ChatThemeUtils;

public final class TextColorUtils {
   public static void applyTextColor(TextView view, int attrId) {
      view.setTextColor(ChatThemeUtils.resolveThemeColor(view.getContext(), attrId));
   }
}
