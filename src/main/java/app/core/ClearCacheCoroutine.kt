/*
 * Lets the controller clear cached content through the module's cache controller.
 */
package app.core

internal suspend fun HyprMXController.clearCache() {
    applicationModule.cacheController.clearCache()
}
