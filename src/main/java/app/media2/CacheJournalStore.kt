/*
 * Keeps one journal as a text file named fileName in the app's files directory; writes are handed
 * to JournalWriteContinuation and deletion goes through the context.
 */
package app.media2

import android.content.Context
import app.error.ErrorReporter
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import java.io.File
import java.io.IOException

class CacheJournalStore(
    val fileName: String,
    private val errorReporter: ErrorReporter
) : CacheJournalSerializer {
    override fun readJournal(context: Context): String? = try {
        // A missing file reads as null, the same as a failed read below.
        File(context.filesDir, fileName).takeIf { it.exists() }?.readText()
    } catch (e: IOException) {
        errorReporter.reportError(HyprMXErrorType.HYPRErrorTypeCacheJournal, "Reading $fileName failed: ${e.message}", 4)
        null
    }

    override fun writeToJournal(context: Context, journalText: String): Boolean =
        JournalWriteContinuation(context, this, journalText)()

    override fun deleteJournal(context: Context): Boolean = context.deleteFile(fileName)
}
