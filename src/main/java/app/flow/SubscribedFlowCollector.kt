/*
 * Implements FlowCollector with an onSubscription hook that builds a j_2 from the current
 * coroutine context and releases it in a finally block.
 */
package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import flow.channel.j_2

class SubscribedFlowCollector<T> : FlowCollector<T> {

    suspend fun onSubscription() {
        val safeCollector = j_2<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
