package app.browser.events;

/**
 * Where a browser view model's events come from.
 */
public interface BrowserEventSource {
}
