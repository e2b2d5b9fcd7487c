package com.hyprmx.android.sdk.analytics

/**
 * What a shown offer tells the ad service about itself: how it went and why it closed.
 */
enum class AnalyticsEvent {
    COMPLETED,
    PAYOUT_COMPLETE,
    ABORT,
    PRESENT_DIALOG_OK,
    ERROR_DIALOG_OK,
    NATIVE_CLOSE_BUTTON,
    MRAID_CLOSE,
    COMPLETE_NO_THANK_YOU,
    CLOSE_AD,
    WEBVIEW_CRASHED,
    UNKNOWN
}

/** The offer's events under the names the view controllers give them. */
typealias a_2 = AnalyticsEvent
typealias b_2 = AnalyticsEvent
typealias CloseReason = AnalyticsEvent
typealias AnalyticsEventType = AnalyticsEvent
typealias AnalyticsEventSource = AnalyticsEvent
