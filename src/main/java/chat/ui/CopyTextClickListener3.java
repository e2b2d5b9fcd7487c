/*
 * Click listener that keeps a text string given at construction and hands it to e_2.k1 on every
 * click.
 */
package chat.ui;

import android.view.View;

import com.zoho.livechat.android.utils.e_2;

public class CopyTextClickListener3 implements View.OnClickListener {

    public final String text;

    public CopyTextClickListener3(SingleProductHolder.TextHolder holder, String text) {
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        e_2.k1(text);
    }
}
