/*
 * Click handler that toggles the fragment's chat action group and swaps the menu button icon to
 * match.
 */
package app.chatwindow.callbacks;

import android.view.View;

import com.pelteno.qr.scanner.R;

public final class MenuToggleListener implements View.OnClickListener
{
    public final ChatWindowFragment chatFragment;

    public MenuToggleListener(ChatWindowFragment chatFragment) {this.chatFragment = chatFragment;}

    @Override
    public final void onClick(View view)
    {
        ChatWindowFragment fragment = this.chatFragment;
        // isShown is read before the visibility changes, so both statements see the same state.
        // Shown gives the menu icon and 8 (GONE); not shown gives the close icon and 0 (VISIBLE).
        // isShown is also false when an ancestor view is hidden.
        fragment.menuButton.setImageResource(fragment.chatActionGroup.isShown() ?
                                                     R.drawable.zd_gc_menu :
                                                     R.drawable.zd_baseline_close_24);
        fragment.chatActionGroup.setVisibility(
                fragment.chatActionGroup.isShown() ?
                        8 :
                        0);
    }
}
