package webview.presenter.actions;

/**
 * Hears whether the device saves power.
 */
public interface PowerSaveModeObserver {
    void onPowerSaveModeChanged(boolean isPowerSaveMode);
}
