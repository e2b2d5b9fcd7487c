package app.media2

import android.content.Context

/**
 * A cache journal: one file in the app's internal storage.
 */
interface CacheJournalSerializer {
    fun readJournal(context: Context): String?
    fun writeToJournal(context: Context, journalText: String): Boolean
    fun deleteJournal(context: Context): Boolean
}
