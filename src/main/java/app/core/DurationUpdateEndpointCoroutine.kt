/*
 * Takes a duration update endpoint from the controller and stores it on the event evaluator, or
 * reports it as invalid.
 */
package app.core

import app.error.ScriptEvaluator
import helpers.isValid

internal fun HyprMXController.onDurationUpdateEndpointReceived(durationUpdateEndpoint: String) {
    // The cast throws ClassCastException if the module's event controller is not a
    // ScriptEvaluator.
    val eventController = applicationModule.eventController as ScriptEvaluator
    if (isValid(durationUpdateEndpoint)) {
        eventController.durationUpdateEndpoint = durationUpdateEndpoint
    } else {
        eventController.reportInvalidEndpoint(durationUpdateEndpoint)
    }
}
