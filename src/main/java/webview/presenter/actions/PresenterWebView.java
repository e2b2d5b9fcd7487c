package webview.presenter.actions;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows an ad's presentation.
 */
public class PresenterWebView extends WebView implements PowerSaveModeObserver {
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

    /**
     * Tells the page, as the event "powerSaveModeChanged" on its window.
     */
    @Override
    public void onPowerSaveModeChanged(boolean isPowerSaveMode) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent('powerSaveModeChanged', {detail: " + isPowerSaveMode + "}));", null);
    }
}
