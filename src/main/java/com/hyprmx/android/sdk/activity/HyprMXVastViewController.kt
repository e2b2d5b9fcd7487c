package com.hyprmx.android.sdk.activity

import activity.coroutines.ActionClickListener
import activity.coroutines.AudioFocusListener
import activity.coroutines.ControllerHolder
import activity.coroutines.DurationUpdateCoroutine
import activity.coroutines.completeVideoAndLoadThankYouUrl
import activity.coroutines.ThankYouFallbackCoroutine
import activity.coroutines.ThankYouUrlCoroutine
import activity.coroutines.VideoCompletionListener
import activity.coroutines.VideoErrorListener
import activity.coroutines.VideoPreparedListener
import activity.coroutines.VideoProgressCoroutine
import activity.coroutines.VideoViewPreparedListener
import activity.coroutines.ViewClickHandler
import activity.coroutines.videoControl
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.VideoView
import app.core.PresentationViewModel
import belvarix.AdVerification
import belvarix.StaticResource
import belvarix.VastAd
import app.error.ErrorReporter
import app.preload.CacheController
import app.tracking.VideoPlaybackController
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.overlay.LearnMoreButton
import ui.overlay.SkipController
import ui.overlay.VideoControllerView

/**
 * A VAST offer: plays the offer's cached video under its overlay (close button, countdown, and a
 * skip button once its offset is reached); at its end the offer is completed and its thank-you
 * page shown; skipped, it goes there without completing.
 */
class HyprMXVastViewController internal constructor(
    activity: Activity,
    viewModel: PresentationViewModel
) : HyprMXBaseViewController(activity, viewModel) {
    companion object {
        const val r0 = 0
    }

    /** The offer's video asset. */
    class VastAdUnit(val assetUrl: String?)

    @JvmField val U: VideoPlaybackController = viewModel.videoPlaybackController
    val playbackController get() = U
    val videoPlaybackTracker get() = U

    @JvmField val T: ErrorReporter = clientErrorController
    @JvmField val e0: String = viewModel.ad.id
    val assetCache: CacheController = viewModel.applicationModule.cacheController
    /**
     * Starts with no URL and is replaced only once the cached asset is found complete.
     */
    var vastAdUnit = VastAdUnit(null)

    /** Where the video resumes; set when it is paused. */
    @JvmField var i0 = 0

    /** The video's end was handled. */
    @JvmField var j0 = false

    /** The page shown after the video. */
    private val params = JSONObject(viewModel.catalogFrameParams.ifEmpty { "{}" })
    /**
     * optString gives an empty string for a missing key, and ifEmpty turns that into null, so a
     * missing and an empty thank_you_url both give null.
     */
    @JvmField var D: String? = params.optString("thank_you_url").ifEmpty { null }
    @JvmField var m0: Job? = null

    /** The ad's verification scripts, its VAST ad and reference data, for its measurement. */
    @JvmField val o0: List<AdVerification> = params.optJSONArray("ad_verifications")?.let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.map {
            // vendor and url are required, so an entry without either makes construction throw
            // JSONException. params is optional, and each verification gets one omid resource.
            AdVerification(it.getString("vendor"), listOf(StaticResource(it.getString("url"), "omid", false)), it.optString("params"))
        }
    } ?: emptyList()
    /**
     * For example, {"skip_offset": 5} gives SkipOffset(5); without the key, the VAST ad has no
     * skip offset.
     */
    @JvmField val p0 = VastAd(o0, if (params.has("skip_offset")) VastAd.SkipOffset(params.getInt("skip_offset")) else null)
    @JvmField val V: String = e0

    val eventController = viewModel.applicationModule.eventController

    /** The video's place when its click-through was opened. */
    val videoControlData: String get() = JSONObject().put("offer_id", e0).put("position", video.currentPosition).toString()

    /** The video was prepared once. */
    @JvmField var q0 = false
    /**
     * Read by N: when set, closing reports the offer as completed even if the completion listener
     * never ran.
     */
    var adFinished = false

    private val video = VideoView(activity)
    val videoView get() = video
    val countdownView = VideoControllerView(activity, false)

    /** The skip button, for an offer with a skip offset. */
    @JvmField var Z: SkipController? = null
    val skipView get() = Z
    val overlayLayout: View get() = countdownView
    @JvmField var a0: View? = null
    private var progressJob: Job? = null
    private var countdownJob: Job? = null
    /**
     * The same listener instance goes to requestAudioFocus and abandonAudioFocus, which is how the
     * release matches the request.
     */
    private val audioFocusListener = AudioFocusListener(this)

    fun V(): VideoView = video

    fun S(): View = countdownView

    override fun onCreate() {
        super.onCreate()
        // Views added after this draw above it, so the video, countdown overlay, skip button and
        // learn-more button stack in that order over the hidden web view.
        j.visibility = View.GONE
        Q().addView(video, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        Q().addView(countdownView, VideoControllerView.createControllerLayoutParams(c))
        countdownView.setCloseButtonShown(true)
        @Suppress("UNCHECKED_CAST")
        countdownView.setCloseButtonOnClickListener(ViewClickHandler(this) as (View) -> Unit)
        // This is the same condition as p0's skip offset, so the skip button exists exactly when
        // the VAST ad has an offset.
        if (params.has("skip_offset")) {
            Z = SkipController(c, params.getInt("skip_offset"), m).apply {
                setSkipControllerListener(ControllerHolder(this@HyprMXVastViewController))
                setOnClickListener { skip() }
            }
            Q().addView(Z, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); addRule(RelativeLayout.ALIGN_PARENT_END) })
        }
        // A missing or empty click_url gives no learn-more button, and a0 stays null.
        params.optString("click_url").ifEmpty { null }?.let { url ->
            a0 = LearnMoreButton(c, m).apply {
                visibility = View.VISIBLE
                isClickable = true
                setOnClickListener(ActionClickListener(this@HyprMXVastViewController, url))
            }
            Q().addView(a0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); addRule(RelativeLayout.ALIGN_PARENT_START) })
        }
        // The screen is kept on from here, while the asset is still being looked up.
        d0(true)
        launch {
            // The file is found in the disk cache by the MD5 of the media URL, and only a record
            // marked cacheComplete counts.
            val asset = assetCache.getAssetByAdId(e0)
            val file = asset?.takeIf { it.cacheComplete }?.let {
                vastAdUnit = VastAdUnit(it.mediaAssetURL)
                File(assetCache.diskLruCacheHelper.getFilePathDiskCache(CacheController.md5(it.mediaAssetURL), c.applicationContext))
            }
            // A missing record, an incomplete download and a file absent from disk are handled
            // alike: the error is logged and reported, and A closes the offer with the UNKNOWN
            // reason.
            if (file == null || !file.exists()) {
                val message = "The offer's video $e0 is not in the cache"
                HyprMXLog.e(message)
                T.reportError(HyprMXErrorType.HYPRErrorTypeVastPlayerError, message, 2)
                A(AnalyticsEvent.UNKNOWN)
                return@launch
            }
            (c.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            video.setOnPreparedListener(VideoViewPreparedListener(this@HyprMXVastViewController, video))
            video.setOnCompletionListener { player ->
                // The offer is seen to its end: completed, with its reward.
                I = true
                K(true)
                VideoCompletionListener(this@HyprMXVastViewController).onCompletion(player)
            }
            video.setOnErrorListener(VideoErrorListener(this@HyprMXVastViewController))
            video.setVideoPath(file.path)
            // Calling start() before preparation ends only records the wish to play; VideoView
            // begins once the file is prepared.
            video.start()
            videoControl()
            // Both jobs are children of this coroutine and of the controller's job, so Z() stops
            // just these two, and closing the offer stops them along with everything else.
            progressJob = launch { VideoProgressCoroutine(this@HyprMXVastViewController).invoke(this) }
            countdownJob = launch { DurationUpdateCoroutine(this@HyprMXVastViewController).invoke(this) }
        }
    }

    /** Keeps the screen on while the video plays. */
    fun d0(playing: Boolean) {
        if (playing) {
            c.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            c.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Opens the offer's click-through outside the app. */
    fun M(url: String) = c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** The video plays without a new measurement session. */
    fun b0() = HyprMXLog.d("The offer's video has no new open measurement session")

    /** The prepared video's later prepares resume where it stopped. */
    fun Y() = video.setOnPreparedListener(VideoPreparedListener(this))

    /** Stops following the video's progress. */
    fun Z() {
        // Only the progress and countdown updates stop; the video itself keeps playing.
        progressJob?.cancel()
        countdownJob?.cancel()
    }

    /** Skips the rest of the video (not completed) to the thank-you page. */
    private fun skip() {
        // Once j0 is set, whether by this method or by other code, further skip clicks do nothing.
        if (!j0) {
            j0 = true
            video.stopPlayback()
            launch { completeVideoAndLoadThankYouUrl(false) }
        }
    }

    /** Pauses the video (lost audio focus); it resumes where it stopped. */
    fun X() {
        i0 = video.currentPosition
        video.pause()
        // The playback tracker is paused too, so it stays in step with the paused video.
        U.pausePlayback()
    }

    /**
     * coroutineScope returns only after every coroutine that ThankYouUrlCoroutine starts in it has
     * finished.
     */
    suspend fun awaitThankYouPageLoad() = coroutineScope { ThankYouUrlCoroutine(this@HyprMXVastViewController).invoke(this) }

    suspend fun showThankYouFallback() = coroutineScope { ThankYouFallbackCoroutine(this@HyprMXVastViewController).invoke(this) }

    fun exitAd() = A(AnalyticsEvent.UNKNOWN)

    override fun N() {
        if (adFinished) {
            I = true
        }
        (c.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(audioFocusListener)
        super.N()
    }
}
