package app.media2

import org.json.JSONObject

/**
 * Reads the core script's answer to a navigation question: a JSON object with the result's name
 * and, for a redirect, the url to go to instead. Any other name allows the navigation.
 */
internal object NavigationResultParser {
    fun parse(answer: String): NavigationResult {
        val json = JSONObject(answer)
        return when (json.optString("name")) {
            NavigationResult.NavigationBlocked.name -> NavigationResult.NavigationBlocked
            NavigationResult.OpenOutsideApplication.name -> NavigationResult.OpenOutsideApplication
            "NAVIGATION_REDIRECTED" -> NavigationResult.NavigationRedirected(json.getString("url"))
            else -> NavigationResult.NavigationAllowed
        }
    }
}
