package bus

import kotlinx.coroutines.flow.FlowCollector

class FilteringEmitter<T : ParsingEvent>(
    private val collector: EventCollector<T>,
    private val identifier: String
) : FlowCollector<T> {
    /**
     * Whitespace-only ids count as blank, so they also reach every collector.
     */
    override suspend fun emit(value: T) {
        // Events with a blank id are delivered to every collector.
        if (!value.id.isBlank()
            && value.id != identifier
        ) return
        collector.onEvent(value)
    }
}
