package webview

/**
 * Where an ad page's native bridges send what the page calls: an event name and its payload.
 */
interface Messenger {
    fun dispatch(event: String, payload: String?)

    fun dispatchDefault(event: String) = dispatch(event, null)
}
