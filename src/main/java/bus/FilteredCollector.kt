/*
 * Launches a coroutine in the given scope that collects the shared flow through FilteringEmitter,
 * so the collector receives only events whose id matches or is blank, until stopCollecting cancels
 * that job.
 */
package bus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class FilteredCollector<T : ParsingEvent>(
    flow: SharedFlow<out T>,
    scope: CoroutineScope
) : FilterableCollector<T>, CoroutineScope by scope {
    private val flow = flow as SharedFlow<T>
    private var job: Job? = null

    override fun startCollecting(
        collector: EventCollector<T>, eventId: String
    ) {
        job = launch {
            flow.collect(FilteringEmitter(collector, eventId))
        }
    }

    override fun stopCollecting() {
        job?.cancel()
        job = null
    }
}
