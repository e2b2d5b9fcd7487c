package initialization

/**
 * Fetches a newer core script from the ad service.
 */
interface UpdateController {
    suspend fun updateJavascript(url: String): CoreJsResult
}
