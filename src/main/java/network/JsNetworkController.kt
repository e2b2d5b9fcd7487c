package network

/**
 * HTTP requests the core script makes (as `HYPRNativeNetworkController`).
 */
interface JsNetworkController {
    fun request(id: String, url: String, body: String?, method: String, callback: String)
}
