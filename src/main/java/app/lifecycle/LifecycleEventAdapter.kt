/*
 * Turns each lifecycle message into an asynchronous publish of an "onLifecycleEvent" event,
 * carrying the message text under the key "event".
 */
package app.lifecycle

import app.presentation.BoundViewModelContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleEventAdapter(
    val publisher: BoundViewModelContract,
    val scope: CoroutineScope,
) : MessageListener, BoundViewModelContract by publisher, CoroutineScope by scope {

    override fun onLifecycleEvent(message: String) {
        // Returns without waiting for the publish, which runs as a coroutine in the supplied
        // scope.
        launch {
            publisher.publishEventAsync("onLifecycleEvent", mapOf("event" to message))
        }
    }
}
