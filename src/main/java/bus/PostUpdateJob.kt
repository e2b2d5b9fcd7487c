/*
 * Builds an event with the bus's factory and emits it to the target flow; when the factory returns
 * a parsing error event, it logs the identifier, data and error at debug level and emits nothing.
 */
package bus

import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PostUpdateJob<T>(
    private val source: EventBus<T>,
    private val identifier: String,
    private val data: String,
    private val target: MutableSharedFlow<T>
) {

    suspend fun run() {
        val event = source.factoryMethod.invoke(identifier, data)

        if (event is ParsingEvent.ParsingErrorEvent) {
            HyprMXLog.d(
                """
                Unknown parsing event:
                  identifier: $identifier
                  data:  $data
                  message:  ${event.parseError}
              """
            )
            return
        }
        target.emit(event as T)
    }

}
