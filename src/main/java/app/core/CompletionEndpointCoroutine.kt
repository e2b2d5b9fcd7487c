/*
 * Takes a completion endpoint from the controller and stores it on the event evaluator, or reports
 * it as invalid.
 */
package app.core

import app.error.ScriptEvaluator
import helpers.isValid

internal fun HyprMXController.onCompletionEndpointReceived(completionEndpoint: String) {
    // The cast needs the module's event controller to be a ScriptEvaluator; any other
    // EventController type throws ClassCastException here.
    val eventController = applicationModule.eventController as ScriptEvaluator
    if (isValid(completionEndpoint)) {
        eventController.completionEndpoint = completionEndpoint
    } else {
        eventController.reportInvalidEndpoint(completionEndpoint)
    }
}
