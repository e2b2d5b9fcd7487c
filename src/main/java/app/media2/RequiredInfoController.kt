package app.media2

/**
 * Asks the ad page's view model in the core script how the page's navigation is handled.
 */
internal interface RequiredInfoController {
    fun shouldRedirectUrl(url: String, mimeType: String): NavigationResult

    fun urlNavigationAttempt(url: String, isMainFrame: Boolean): NavigationResult

    fun windowOpenAttempt(url: String)
}
