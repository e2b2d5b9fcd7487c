/*
 * Forwards to the channel flow's collectTo, which sends the flow's values into the given producer
 * scope.
 */
package flow.channel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

internal suspend fun <T> ChannelFlow<T>.collectToFun(scope: ProducerScope<T>) {
    collectTo(scope)
}
