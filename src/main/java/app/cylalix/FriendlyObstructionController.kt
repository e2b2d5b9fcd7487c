/*
 * Holds the open measurement state of the SDK's ads: the partner, the measurement script once
 * fetched, and the running ad session. fetchCylalixScript downloads the script from scriptUrl. The
 * obstruction methods forward to the running session, and finish ends and drops it.
 */
package app.cylalix

import android.content.Context
import android.view.View
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.iab.omid.library.jungroup.adsession.g_2
import com.iab.omid.library.jungroup.adsession.j_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import network.NetworkController
import network.NetworkResult

/**
 * Open measurement for the SDK's ads: the measurement partner and the measurement script that
 * the ad sessions inject.
 */
class FriendlyObstructionController(
    val partner: j_2,
    private val networkController: NetworkController,
    val threadAssert: ThreadAssert,
    private val scriptUrl: String,
    private val context: Context,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) : CoroutineScope, ObstructionHandle {
    /**
     * Coroutines launched on this object keep the given scope's job, so they are cancelled with
     * it, but run on the given dispatcher.
     */
    override val coroutineContext = scope.coroutineContext + dispatcher

    var omScript: String? = null
        private set

    /** The running ad session, if one was started. */
    var obstructionRecord: OmAdSession? = null

    val omPartner get() = partner

    fun addFriendlyObstruction(view: View, purpose: g_2, reason: String) {
        obstructionRecord?.addFriendlyObstruction(view, purpose, reason)
    }

    fun removeAllFriendlyObstructions() {
        obstructionRecord?.removeAllFriendlyObstructions()
    }

    /** Ends the running ad session. */
    fun finish() {
        // After finish the obstruction calls do nothing until a new session is set.
        obstructionRecord?.endSession()
        obstructionRecord = null
    }

    fun endSession() = finish()

    suspend fun fetchCylalixScript() {
        val result = networkController.fetch(scriptUrl) { String(it.readBytes()) }
        // omScript is set only here; a failed fetch just logs and leaves any earlier script in
        // place.
        if (result is NetworkResult.Success && result.isSuccess()) {
            omScript = result.value
        } else {
            HyprMXLog.e("Failed to fetch the open measurement script from $scriptUrl")
        }
    }
}
