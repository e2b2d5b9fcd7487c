/*
 * Holds, as final fields, everything one browser view model works with: its event source, a named
 * shared flow it subscribes to, the id of its JS counterpart, the JS engine, a coroutine scope, a
 * bound view model, an event publisher and a filtered collector. The constructor only stores them;
 * nothing here starts collecting or calls the engine.
 */
package app.browser.events;

import app.lifecycle.ScopedEventPublisher;
import app.presentation.BoundViewModel;
import bus.FilteredCollector;
import js.JsEngine;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * The view model of one in-ad browser, bound to its JS counterpart [viewModelId].
 */
public final class BrowserViewModel implements BrowserViewModelContract {
    public final BrowserEventSource eventSource;
    public final String subscriptionFlowName;
    /**
     * Passed with subscriptionFlowName but not checked against it; the constructor stores both as
     * given.
     */
    public final SharedFlow subscriptionFlow;
    public final String viewModelId;
    public final JsEngine jsEngine;
    public final CoroutineScope scope;
    public final BoundViewModel boundViewModel;
    public final ScopedEventPublisher eventPublisher;
    public final FilteredCollector collector;

    public BrowserViewModel(
            BrowserEventSource eventSource,
            String subscriptionFlowName,
            SharedFlow subscriptionFlow,
            String viewModelId,
            JsEngine jsEngine,
            CoroutineScope scope,
            BoundViewModel boundViewModel,
            ScopedEventPublisher eventPublisher,
            FilteredCollector collector
    ) {
        this.eventSource = eventSource;
        this.subscriptionFlowName = subscriptionFlowName;
        this.subscriptionFlow = subscriptionFlow;
        this.viewModelId = viewModelId;
        this.jsEngine = jsEngine;
        this.scope = scope;
        this.boundViewModel = boundViewModel;
        this.eventPublisher = eventPublisher;
        this.collector = collector;
    }
}
