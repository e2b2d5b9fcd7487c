/*
 * Closed set of navigation outcomes, each with a fixed name.
 */
package app.media2

internal sealed class NavigationResult(val name: String) {
    object NavigationAllowed : NavigationResult("NAVIGATION_ALLOWED")
    object NavigationBlocked : NavigationResult("NAVIGATION_BLOCKED")
    object OpenOutsideApplication : NavigationResult("OPEN_OUTSIDE_APPLICATION")
    /**
     * The only outcome that carries data, the URL to go to.
     */
    class NavigationRedirected(val redirectedUrl: String) : NavigationResult("NAVIGATION_REDIRECTED")
}
