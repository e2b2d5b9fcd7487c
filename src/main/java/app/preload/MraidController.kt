/*
 * Holds one PageHoldTimer per placement name in insertion order, and drops a timer when it reports
 * a timeout, destroying that page's web view.
 */
package app.preload

import android.content.Context
import app.error.ErrorReporter
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope

/**
 * The MRAID pages preloaded for placements, each held until its timer runs out.
 */
class MraidController(
    val appContext: Context,
    val clientErrorController: ErrorReporter,
    val scope: CoroutineScope
) : PageHoldTimer.PageHoldListener {
    @JvmField
    val preloadedAds: MutableMap<String, PageHoldTimer> = LinkedHashMap()

    /**
     * Another name for preloadedAds, the same map.
     */
    val pageTimers: MutableMap<String, PageHoldTimer> get() = preloadedAds

    fun removePreloadedMraid(placementName: String, destroy: Boolean) {
        val timer = preloadedAds.remove(placementName) ?: return
        // Without destroy, the web view is only forgotten here, not destroyed.
        if (destroy) timer.config.webView.destroy()
    }

    override fun onPageHoldTimeout(pageId: String, tracked: Boolean) {
        HyprMXLog.d("Preloaded page for $pageId expired")
        removePreloadedMraid(pageId, true)
    }
}
