/*
 * Click handler for a "url" card action. It passes the link captured when the row was bound to
 * e_2.k1.
 */
package chat.ui;

import android.view.View;

import com.zoho.livechat.android.utils.e_2;

public class LinkClickListener implements View.OnClickListener {
    public final String url;

    public LinkClickListener(CardMessageHolder2.ActionsAdapter adapter, String link) {
        this.url = link;
    }

    @Override
    public void onClick(View view) {
        e_2.k1(url);
    }
}
