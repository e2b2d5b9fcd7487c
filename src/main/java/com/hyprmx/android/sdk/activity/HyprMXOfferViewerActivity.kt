package com.hyprmx.android.sdk.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import app.ads.ColorUtils2
import app.core.PresentationViewModel
import app.preload.CacheController
import com.google.android.play.core.appupdate.AdStateHolder
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.File
import kotlinx.coroutines.launch
import ui.overlay.CloseButton

/**
 * The full-screen activity that shows an offer: the presentation set in [AdStateHolder] before it
 * starts. It plays the offer's preloaded video; at the video's end the core script hears the offer
 * was seen (its reward), and closing tells it whether the offer was completed.
 */
class HyprMXOfferViewerActivity : Activity() {
    private var viewModel: PresentationViewModel? = null
    lateinit var videoView: VideoView
    private var completed = false
    private var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = AdStateHolder.offerPresentation?.c as? PresentationViewModel ?: return finish()
        this.viewModel = viewModel
        videoView = VideoView(this)
        val layout = FrameLayout(this)
        layout.setBackgroundColor(Color.BLACK)
        layout.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val size = ColorUtils2.dpToPx(48, this)
        layout.addView(CloseButton(this, true, 0).apply { setOnClickListener { close() } }, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        setContentView(layout)

        val module = viewModel.applicationModule
        module.scope.launch {
            val asset = module.cacheController.getAssetByAdId(viewModel.ad.id)
            val file = asset?.takeIf { it.cacheComplete }?.let {
                File(module.cacheController.diskLruCacheHelper.getFilePathDiskCache(CacheController.md5(it.mediaAssetURL), applicationContext))
            }
            if (file == null || !file.exists()) {
                failed("The offer's video ${viewModel.ad.id} is not in the cache")
                return@launch
            }
            videoView.setOnCompletionListener { complete() }
            videoView.setOnErrorListener { _, what, _ ->
                failed("The offer's video ${viewModel.ad.id} could not be played ($what)")
                true
            }
            videoView.setVideoPath(file.path)
            videoView.start()
        }
    }

    private fun complete() {
        val viewModel = viewModel ?: return
        if (completed) return
        completed = true
        viewModel.applicationModule.scope.launch { viewModel.presentationBridge?.onHide() }
    }

    private fun failed(message: String) {
        HyprMXLog.e(message)
        viewModel?.applicationModule?.errorCaptureController?.reportError(HyprMXErrorType.HYPRErrorTypeVastPlayerError, message, 2)
        close()
    }

    private fun close() {
        val viewModel = viewModel ?: return finish()
        if (!closed) {
            closed = true
            videoView.stopPlayback()
            viewModel.applicationModule.scope.launch { viewModel.presentationBridge?.setVisible(completed) }
        }
        finish()
    }

    override fun onBackPressed() {
        close()
    }
}
