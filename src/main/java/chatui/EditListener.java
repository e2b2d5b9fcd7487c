/*
 * Answers the bot message editor's questions about its look from the item view. Each colour is
 * read from the theme through that view's context on every call, so nothing is fixed when the
 * listener is built.
 */
package chatui;

import android.view.View;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDEditorUtils;

import display.DisplayUtil;

/**
 * The colours and direction the message page of a bot message takes from the theme.
 */
public final class EditListener implements ZDEditorUtils.EditorListener {
    public final View itemView;

    public EditListener(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public String bubbleBackground() {
        return DisplayUtil.getThemeColorHex(R.attr.deskLayoutColor, itemView.getContext());
    }

    @Override
    public String bubbleDirection() {
        // Follows the view's layout direction: right-to-left gives "rtl" and anything else gives
        // "ltr".
        return itemView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
    }

    @Override
    public String getEditorTextColor() {
        return DisplayUtil.getThemeColorHex(android.R.attr.textColorPrimary, itemView.getContext());
    }

    @Override
    public String showMoreTextColor() {
        return DisplayUtil.getThemeColorHex(R.attr.colorAccent, itemView.getContext());
    }
}
