package com.hyprmx.android.sdk.activity

import android.app.Activity
import android.os.Bundle
import com.google.android.play.core.appupdate.AdStateHolder

/**
 * The full-screen activity that shows an offer: the presentation set in [AdStateHolder] before it
 * starts.
 */
class HyprMXOfferViewerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdStateHolder.offerPresentation ?: return finish()
    }
}
