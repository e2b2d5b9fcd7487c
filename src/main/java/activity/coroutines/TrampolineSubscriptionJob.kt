/*
 * Turns each show result into either closing the ad or starting a web traffic ad. A failure, or an
 * ad with any empty required field, is logged, reported as an empty web traffic response, and
 * closes the ad. A complete ad is stored on the controller and gets a thank-you URL. Its
 * impression pixels are then sent and its catalog is loaded.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import com.hyprmx.android.sdk.utility.ErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.launch
import app.ads.result.ShowResult

internal suspend fun HyprMXWebTrafficViewController.trampolineSubscriptionJob() {
    // collect suspends until the flow ends or this coroutine is cancelled, so the job keeps
    // handling results for that whole time.
    showResults.collect { showResult ->
        when (showResult) {
            is ShowResult.Failure ->  {
                HyprMXLog.e("Error with call to catalog frame for WebTraffic Ad with ad id: ${adSession.adInfo.adId()}")
                errorReporter.reportError(
                    ErrorType.HYPRErrorTypeWebTrafficEmptyResponse,
                    "Error with call to catalog frame for WebTraffic Ad with ad id: ${adSession.adInfo.adId()}",
                    3
                )
                closeAd()
            }
            is ShowResult.Success -> {
                val ad = showResult.ad
                this@trampolineSubscriptionJob.ad = ad

                val catalogUrl = showResult.completionUrl
                val sdkConfig = showResult.sdkConfig
                val impressions = showResult.impressions

                // All four fields must be non-empty; for example, an empty token takes the same
                // path as a failure.
                if (ad.assets.isNotEmpty() && ad.token.isNotEmpty() && ad.id.isNotEmpty() && ad.url.isNotEmpty()) {
                    this@trampolineSubscriptionJob.ad = ad
                    // The thank-you URL is the completion URL with fixed query parameters
                    // appended.
                    thankYouUrl = catalogUrl + "&do_completion=1&phase=thank_you&recovery=1"
                    // launch returns at once, so the pixel JavaScript runs in a child coroutine
                    // and does not delay loadCatalog.
                    this@trampolineSubscriptionJob.launch {
                        eventController.webView.evaluateJavascript("HYPREventController.sendPixelTrackingEvents('$impressions')")
                    }
                    loadCatalog(sdkConfig)
                } else {
                    HyprMXLog.e("Error with call to catalog frame for WebTraffic Ad with ad id: ${adSession.adInfo.adId()}")
                    errorReporter.reportError(
                        ErrorType.HYPRErrorTypeWebTrafficEmptyResponse,
                        "Error with call to catalog frame for WebTraffic Ad with ad id: ${adSession.adInfo.adId()}",
                        3
                    )
                    closeAd()
                }
            }
        }
    }
}
