/*
 * Click handler that dismisses, on each click, the PopupWindow passed at construction.
 */
package app.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.billing.pro.ProActivity;

public class PopupDismissClickListener implements View.OnClickListener {

    public final PopupWindow popup;

    public PopupDismissClickListener(ProActivity activity, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
