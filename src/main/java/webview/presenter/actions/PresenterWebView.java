package webview.presenter.actions;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows an ad's presentation.
 */
public class PresenterWebView extends WebView {
    public PresenterWebView(Context context) {
        super(context);
    }

    /**
     * Drops the pages and cache the view has kept.
     */
    public void cleanPannedData() {
        clearHistory();
        clearCache(true);
    }
}
