/*
 * Sets up Open Measurement tracking for a VAST video view, then sends the playback tracking calls.
 * Only when k is set and o0 is non-empty does it try to create an OmAdSession, which needs no
 * session recorded yet and a non-empty OM script; the new session is stored and registers an
 * impression on V(). If this call registered no session, b0() runs; otherwise the skip and
 * learn-more views become friendly obstructions and video events go to the playback controller.
 * Loaded, started and ended tracking and Y() run in every case.
 */
package activity.coroutines

import app.cylalix.NoOpVideoEvents as DefaultAdMetrics
import app.cylalix.FriendlyObstructionController
import app.cylalix.OmAdSession
import app.tracking.VideoPlaybackController
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.iab.omid.library.jungroup.adsession.g_2 as FriendlyObstructionPurpose
import org.json.JSONException

class VastVideoViewTask(private val vastController: HyprMXVastViewController) {

    suspend fun execute() {
        if (vastController.k != null && vastController.o0.isNotEmpty()) {
            val obstructionHandle = vastController.k as FriendlyObstructionController
            val adView = vastController.V()
            val vastAdData = vastController.p0
            val contextData = vastController.V

            obstructionHandle.threadAssert.runningOnMainThread()
            // An already recorded session counts as not registered, so b0() runs for it as well.
            val sessionRegistered = if (obstructionHandle.obstructionRecord != null) {
                HyprMXLog.d("Existing Ad Session already exists.")
                false
            } else {
                val omScript = obstructionHandle.omScript
                if (omScript.isNullOrEmpty()) {
                    HyprMXLog.d("OM JS does not exist or is empty")
                    false
                } else {
                    try {
                        val adSession = OmAdSession(
                            obstructionHandle.omPartner, omScript, vastAdData,
                            contextData, obstructionHandle.threadAssert
                        )
                        // The session is stored before registerImpression runs, so a JSONException
                        // from that call leaves it recorded while the result is false.
                        obstructionHandle.obstructionRecord = adSession
                        adSession.registerImpression(adView)
                        true
                    } catch (exception: JSONException) {
                        HyprMXLog.d("Error starting native om ad session - ${exception.localizedMessage}")
                        false
                    }
                }
            }
            if (!sessionRegistered) {
                vastController.b0()
            } else {
                // Null skip or learn-more views are left unregistered.
                vastController.Z?.let {
                    obstructionHandle.addFriendlyObstruction(
                        it,
                        FriendlyObstructionPurpose.VIDEO_CONTROLS,
                        "Skip Controls"
                    )
                }
                vastController.a0?.let {
                    obstructionHandle.addFriendlyObstruction(
                        it,
                        FriendlyObstructionPurpose.OTHER,
                        "Learn more button"
                    )
                }
                // Falls back to default metrics when no ad session is recorded.
                val adMetrics = obstructionHandle.obstructionRecord
                    ?.createVideoEvents(vastController.V().duration.toFloat())
                    ?: DefaultAdMetrics()
                (vastController.U as VideoPlaybackController).sendAdMetrics(adMetrics)
            }
        }
        // Runs whether or not the OM block ran; U must be a VideoPlaybackController or the cast
        // throws.
        with(vastController.U as VideoPlaybackController) {
            trackAdLoaded()
            trackAdStarted()
            trackAdEnded()
        }
        vastController.Y()
    }
}
