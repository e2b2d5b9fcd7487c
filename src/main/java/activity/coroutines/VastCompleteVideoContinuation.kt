/*
 * Ends VAST video playback and switches the view to a thank-you page. It reports the end position
 * to U, and also reports tracking finished when isBackBtnAllowed is true. It then finishes k and
 * hides the video views. If D holds a URL, it shows j, loads that URL and launches a wait for the
 * load. Otherwise it shows a toast and launches a fallback. Finally it dismisses J and hides V().
 */
package activity.coroutines

import android.view.View
import android.widget.Toast
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.launch
import webview.presenter.actions.ViewUtilsHolder

internal suspend fun HyprMXVastViewController.completeVideoAndLoadThankYouUrl(isBackBtnAllowed: Boolean) {
    d0(false)
    Z()

    k?.removeAllFriendlyObstructions()

    // Both values are read from V() before it is hidden at the end.
    U.onVideoEnded(V().duration.toLong(), V().currentPosition.toLong())
    if (isBackBtnAllowed) {
        U.onTrackingFinished()
    }
    k?.finish()

    S().visibility = View.GONE

    Z?.visibility = View.GONE
    a0?.visibility = View.GONE

    m.runningOnMainThread()
    val thankYouUrl = D
    // loaded is null only when D is null; otherwise it is Unit.
    val loaded = if (thankYouUrl == null) {
        null
    } else {
        j.visibility = View.VISIBLE
        ViewUtilsHolder.loadUrl(j, thankYouUrl)
        // The launched wait job is stored in m0.
        m0 = launch {
            awaitThankYouPageLoad()
        }
        Unit
    }
    // No thank-you URL to show: tell the user and fall back
    if (loaded == null && !c.isFinishing) {
        c?.let {
            Toast.makeText(it.applicationContext, "There was a problem with the network call.", Toast.LENGTH_LONG).show()
        }
        HyprMXLog.d("Error with call to catalog frame for vast")
        launch {
            showThankYouFallback()
        }
    }

    J?.dismiss()
    if (V().visibility == View.VISIBLE) {
        V().visibility = View.GONE
    }
}
