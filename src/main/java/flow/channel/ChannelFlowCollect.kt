/*
 * Collects a channel flow in a child scope. A producer coroutine runs the flow's collectTo into a
 * channel, and every value received from that channel is emitted to the collector until the
 * channel closes.
 */
package flow.channel

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.produce

internal suspend fun <T> ChannelFlow<T>.collect(collector: FlowCollector<T>) {
    coroutineScope {
        collector.emitAll(
            // An optional channel is produced as a buffered one
            produce(context, capacity.let { if (it == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else it }, onBufferOverflow,CoroutineStart.ATOMIC) {
                collectToFun(this)
            },
        )
    }
}
