package ui;

/**
 * A history screen with a button whose click it handles.
 */
public interface HistoryFragment {
    void onButtonClicked();
}
