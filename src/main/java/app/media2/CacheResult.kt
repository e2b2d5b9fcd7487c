/*
 * Reports a cache lookup: a found entry's path and mapped flag, or Missing.
 */
package app.media2

sealed class CacheResult {
    class Found(val path: String, val mapped: Boolean) : CacheResult()
    object Missing : CacheResult()
}
