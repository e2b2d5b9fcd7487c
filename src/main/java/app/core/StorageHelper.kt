package app.core

/**
 * Keeps the core script the service last sent, so later starts run it without a download.
 */
internal interface StorageHelper {
    fun readCoreJs(): String?

    fun writeCoreJs(script: String)
}
