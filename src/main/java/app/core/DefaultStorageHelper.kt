/*
 * Keeps the core script in one file under the app's files directory; reading returns null when the
 * file is absent.
 */
package app.core

import android.content.Context
import java.io.File

internal class DefaultStorageHelper(private val context: Context) : StorageHelper {
    private val file get() = File(context.filesDir, "hyprmx_core.js")

    override fun readCoreJs(): String? = file.takeIf { it.exists() }?.readText()

    override fun writeCoreJs(script: String) = file.writeText(script)
}
