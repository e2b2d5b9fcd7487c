/*
 * Handles back on key release only: while activity.webView can go back, it steps back one page and
 * consumes the key; otherwise it returns false so the key goes on to the view system's normal
 * handling.
 */
package webclient;

import android.view.KeyEvent;
import android.view.View;

import com.web.WebViewActivity;

/**
 * Back goes to the previous page while the web view has one.
 */
public class WebViewKeyListener implements View.OnKeyListener {
    public final WebViewActivity activity;

    public WebViewKeyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
