package bus

import js.JsEngine
import kotlinx.coroutines.CoroutineScope

/**
 * The event bus of the view models' events, posted by the core script's `HYPREventBus`.
 */
internal class DefaultEventBus(jsEngine: JsEngine, scope: CoroutineScope) : EventBus<ParsingEvent>(
    "HYPREventBus.getIdentifier();",
    { identifier, data -> ParsingEvent.ParsingErrorEvent(identifier, "No event named $identifier: $data") },
    jsEngine,
    scope
)
