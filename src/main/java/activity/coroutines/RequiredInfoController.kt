package activity.coroutines

import app.presentation.PresentationBridge
import kotlinx.coroutines.CoroutineScope
import mraid.data.JsonSource

/**
 * The required-info form's presentation: what the form's answers are sent with, and where.
 */
interface RequiredInfoController : CoroutineScope {
    val presentationBridge: PresentationBridge
    val platformJson: JsonSource
    val requiredInfoJson: JsonSource

    suspend fun submitRequiredInformation(params: Map<String, String>)

    suspend fun cancel()
}
