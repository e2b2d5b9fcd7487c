package webview.presenter.actions;

import android.webkit.WebView;

/**
 * Web view helpers of the presentation.
 */
public final class ViewUtilsHolder {
    /**
     * Turns on what the presentation's scripts need.
     */
    public static void setupWebView(WebView webView, String id, String eventFlow) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
