package com.facebook.appevents

import bidding.BiddingController
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import js.JsEngine

/**
 * The video-ad SDK's bidding controller (its obfuscated name): gives the core script the SDK's
 * bidding signals (as `HYPRBiddingController`).
 */
class e_2(jsEngine: JsEngine) : BiddingController {
    init {
        jsEngine.addJavascriptInterface(this, "HYPRBiddingController")
    }

    @RetainMethodSignature
    fun getBiddingSignals(): String = "{}"
}
