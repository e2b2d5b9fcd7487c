/*
 * Hands out one shared flow per key, creating it on first request, and carries the factory that
 * PostUpdateJob uses to build events from raw identifier and data strings.
 */
package bus

import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal open class EventBus<T>(
    private val identifier: String,
    val factoryMethod: (identifier: String, data: String) -> ParsingEvent,
    jsEngine: JsEngine,
    scope: CoroutineScope
) : CoroutineScope by scope {
    // Resolved through the JS engine on first access.
    private val lazyIdentifier by lazy { jsEngine.evaluate(identifier) as String }
    private val flows = mutableMapOf<String, MutableSharedFlow<T>>()

    fun getIdentifier(): String = lazyIdentifier

    /**
     * With replay 0, a collector that subscribes after an emit misses that event.
     */
    fun getOrCreateFlow(
        key: String
    ): SharedFlow<T> =
        flows.getOrPut(key) { MutableSharedFlow(replay = 0) }
}
