/*
 * Two cache configurations, and only the enabled one carries a millisecond timeout.
 */
package app.media2

sealed class CachePolicy {
    class Enabled(val enabled: Boolean, val timeoutMillis: Long): CachePolicy()
    class Disabled(val enabled: Boolean = false): CachePolicy()
}
