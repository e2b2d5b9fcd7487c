/*
 * A clickable text span that holds a URL: a click passes it to e_2.k1, and the text is drawn black
 * and underlined.
 */
package app.articles;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zoho.livechat.android.utils.e_2;

public class LinkClickableSpan   extends ClickableSpan {

    /**
     * LINK OF THIS SPAN
     */
    public final String url;
    public LinkClickableSpan(ChatActionHandler fragment, String url) {
        super();
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        e_2.k1(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, so black replaces the link color that the default drawing applies.
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(true);
    }
}
