package com.hyprmx.android.sdk.utility

/** The error types the SDK reports, under the name the presentation code gives them. */
typealias ErrorType = HyprMXErrorType
