package bus

/**
 * Receives the events of one view model.
 */
interface EventCollector<T : ParsingEvent> {
    fun onEvent(event: T)
}
