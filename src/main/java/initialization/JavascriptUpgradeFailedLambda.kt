/*
 * Tells the engine's HYPRInitializationController, which initialize defines, that a script upgrade
 * failed.
 */
package initialization

internal suspend fun InitializationController.javascriptUpgradeFailed(script: String) {
    jsEngine.evaluate("HYPRInitializationController.javascriptUpgradeFailed('$script');")
}
