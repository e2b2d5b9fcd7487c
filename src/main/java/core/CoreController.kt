package core

import android.content.Context
import app.cylalix.FriendlyObstructionController
import com.hyprmx.android.sdk.assert_.ThreadAssert
import initialization.InitializationDelegator
import kotlinx.coroutines.CoroutineScope
import network.NetworkController

/**
 * The SDK's controller as the initialization sees it: where the endpoints the service sends are
 * kept, and the shared parts of the SDK.
 */
interface CoreController : InitializationDelegator, CoroutineScope {
    val container: Container

    suspend fun storeCompletionEndpoint(completionEndpoint: String)

    suspend fun storeDurationUpdateEndpoint(durationUpdateEndpoint: String)

    suspend fun storeSharingEndpoint(sharingEndpoint: String)

    interface Container {
        val appContext: Context
        val threadAssert: ThreadAssert
        val networkController: NetworkController
        val coroutineScope: CoroutineScope
        fun setFriendlyObstructionController(controller: FriendlyObstructionController?)
    }
}
