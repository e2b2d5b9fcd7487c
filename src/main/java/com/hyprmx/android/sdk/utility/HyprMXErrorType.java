package com.hyprmx.android.sdk.utility;

/**
 * The kinds of error the SDK reports to the ad service.
 */
public enum HyprMXErrorType {
    HYPRErrorAdDisplay,
    HYPRErrorController,
    HYPRErrorExitingAd,
    HYPRErrorInvalidEndpoint,
    HYPRErrorTypeCacheJournal,
    HYPRErrorTypeSDKInternalError,
    HYPRErrorTypeVastCachingAssetError,
    HYPRErrorTypeVastPlayerError,
    HYPRErrorTypeWebTrafficEmptyResponse
}
