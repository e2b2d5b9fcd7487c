package com.hyprmx.android.sdk.activity

import android.app.Activity
import app.core.PresentationViewModel
import com.hyprmx.android.sdk.analytics.AnalyticsEvent

/**
 * A web-traffic offer: the offer's pages, one after another, in the ad's web view with its footer.
 */
class HyprMXWebTrafficViewController internal constructor(
    activity: Activity,
    viewModel: PresentationViewModel
) : HyprMXBaseViewController(activity, viewModel) {
    fun trackEvent(event: AnalyticsEvent) = i.sendEvent(event)
}
