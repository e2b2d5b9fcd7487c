package initialization

/**
 * The initialization status
 */
internal sealed class InitializationEvent {
    /**
     * The initialization has been completed
     */
    class PlacementsReceived(val placementsJsonString: String): InitializationEvent()

    /**
     * The initialization has NOT been completed.
     */
    class ErrorReceived(val error: String): InitializationEvent()

    /**
     * The initialization has been completed (but no placements).
     */
    object Complete: InitializationEvent()

    /**
     * Ends initialize with the script URL and version to upgrade to, as posted by
     * updateJavascript.
     */
    class JavascriptUpdated(val url: String, val version: Int): InitializationEvent()
}
