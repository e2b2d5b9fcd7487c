/*
 * Wraps a delegate contract and passes event and lifecycle calls straight through. The two URL
 * checks publish a synchronous event, cast the reply to String and parse it into a
 * NavigationResult. Window-open attempts are published asynchronously on the supplied scope
 * instead.
 */
package app.media2

import app.presentation.BoundViewModelContract
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * URL filter that forwards event calls to [delegate] and asks it, through events, how URL
 * navigation should be handled.
 */
internal class DefaultUrlFilter(private val delegate: BoundViewModelContract, private val scope: CoroutineScope): BoundViewModelContract,
    RequiredInfoController, CoroutineScope {
    override fun shouldRedirectUrl(url: String, mimeType: String): NavigationResult {
        // A reply that is null or not a String makes this cast throw, so the delegate must answer
        // with a string.
        val res = publishEventSync("shouldRedirectURL", mapOf("url" to url, "mimeType" to mimeType)) as String
        return NavigationResultParser.parse(res).also {
            HyprMXLog.d("shouldRedirectURL returned with ${it.name}")
        }
    }

    override fun urlNavigationAttempt(url: String, isMainFrame: Boolean): NavigationResult {
        val res = publishEventSync("urlNavigationAttempt", mapOf("url" to url, "isMainFrame" to isMainFrame)) as String
        return NavigationResultParser.parse(res).also {
            HyprMXLog.d("urlNavigationAttempt returned with ${it.name}")
        }
    }

    override suspend fun destroy() = delegate.destroy()

    override fun publishEventSync(event: String, data: Map<String, Any?>): Any? {
        return delegate.publishEventSync(event, data)
    }

    override suspend fun publishEventAsync(event: String, data: Map<String, Any?>):
            Any {
        return delegate.publishEventAsync(event, data)
    }

    override fun windowOpenAttempt(url: String) {
        // Returns at once without waiting, and the reply is discarded.
        launch { delegate.publishEventAsync("windowOpenAttempt", mapOf("url" to url)) }
    }

    override fun getBindResult(): String = delegate.getBindResult()

    /**
     * Using the scope's context ties coroutines launched here to that scope's cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
