package app.browser.events;

/**
 * Contract for [BrowserViewModel].
 */
public interface BrowserViewModelContract {
}
