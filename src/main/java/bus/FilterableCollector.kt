package bus

/**
 * Collects a flow's events for one event id until stopped.
 */
interface FilterableCollector<T : ParsingEvent> {
    fun startCollecting(collector: EventCollector<T>, eventId: String)

    fun stopCollecting()
}
