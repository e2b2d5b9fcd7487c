package com.hyprmx.android.sdk.activity

import android.app.Activity
import android.os.Bundle
import android.widget.VideoView
import app.core.PresentationViewModel
import com.google.android.play.core.appupdate.AdStateHolder

/**
 * The full-screen activity that shows an offer: the presentation set in [AdStateHolder] before it
 * starts, run by the view controller of the offer's kind (a web-traffic offer's pages, a MRAID
 * ad's page, else the VAST offer's video).
 */
class HyprMXOfferViewerActivity : Activity() {
    private var controller: HyprMXBaseViewController? = null
    lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = AdStateHolder.offerPresentation?.c as? PresentationViewModel ?: return finish()
        val controller = when (viewModel.ad.type) {
            "web_traffic" -> HyprMXWebTrafficViewController(this, viewModel)
            "mraid" -> HyprMXBaseViewController(this, viewModel)
            else -> HyprMXVastViewController(this, viewModel).also { videoView = it.V() }
        }
        this.controller = controller
        controller.onCreate()
    }

    override fun onStop() {
        super.onStop()
        controller?.onActivityStop()
    }

    override fun onBackPressed() {
        controller?.onBackPressed() ?: finish()
    }
}
