/*
 * On click, hands the string captured at construction to e_2.k1; the ActionsAdapter argument is
 * accepted but not kept.
 */
package chat.ui;

import android.view.View;

public class CopyTextClickListener2 implements View.OnClickListener {

    public final String text;

    public CopyTextClickListener2(ProductCardHolder.ActionsAdapter holder, String array) {
        this.text = array;
    }

    @Override
    public void onClick(View v) {
        com.zoho.livechat.android.utils.e_2.k1(text);
    }
}
