/*
 * Takes a sharing endpoint from the controller and stores it on the event evaluator, or reports it
 * as invalid.
 */
package app.core

import app.error.ScriptEvaluator
import helpers.isValid

internal fun HyprMXController.onSharingEndpointReceived(sharingEndpoint: String) {
    // Only a ScriptEvaluator event controller passes this cast; any other type throws.
    val eventController = applicationModule.eventController as ScriptEvaluator
    if (isValid(sharingEndpoint)) {
        eventController.sharingEndpoint = sharingEndpoint
    } else {
        eventController.reportInvalidEndpoint(sharingEndpoint)
    }
}
