package app.lifecycle;

import app.presentation.BoundViewModel;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes a bound view model's events within a coroutine scope.
 */
public final class ScopedEventPublisher {
    public final BoundViewModel boundViewModel;
    public final CoroutineScope scope;

    public ScopedEventPublisher(BoundViewModel boundViewModel, CoroutineScope scope) {
        this.boundViewModel = boundViewModel;
        this.scope = scope;
    }
}
