/*
 * Outcome of a core script update: either the new script text or a failure.
 */
package initialization

sealed class CoreJsResult {
    class CoreJsUpdated(val newCoreJS: String): CoreJsResult()
    class CoreJsFailed(error: String) : CoreJsResult()
}
