/*
 * Submits the collected required-info fields. It wraps them with the controller's platform and
 * required-info JSON and a userInfoSubmission context into query parameters. The presentation
 * bridge then evaluates their string form as a script.
 */
package activity.coroutines

import mraid.data.ContextJson
import mraid.data.JsonSource
import mraid.data.QueryParameters
import mraid.data.RequiredDataJson

internal suspend fun RequiredInfoController.requiredInfoPresentationCompletedWithParams(params: Map<String, String>) {
    presentationBridge.evaluateScript(
        QueryParameters(
            RequiredDataJson(params),
            platformJson,
            requiredInfoJson,
            ContextJson("userInfoSubmission")
        ).getParameters().toString()
    )
}
