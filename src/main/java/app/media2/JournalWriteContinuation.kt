/*
 * Writes the journal text to the store's private file, replacing earlier contents, and returns
 * whether it succeeded. Any exception is logged and yields false.
 */
package app.media2

import android.content.Context
import com.hyprmx.android.sdk.utility.HyprMXLog

class JournalWriteContinuation(
    private val context: Context,
    private val serializer: CacheJournalStore,
    private val journalText: String,
) {

    operator fun invoke(): Boolean {
        try {
            context.openFileOutput(serializer.fileName, Context.MODE_PRIVATE).use {
                it.write(journalText.toByteArray())
            }

            return true
        } catch (err: Exception) {
            HyprMXLog.d("Exception writing cache journal to disk")
        }

        return false
    }
}
