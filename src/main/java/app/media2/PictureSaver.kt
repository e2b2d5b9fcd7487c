package app.media2

import android.content.Context

/**
 * Stores a picture through the download manager; [fallback] is told when it can't.
 */
interface PictureSaver {
    val fallback: Fallback

    fun interface Fallback {
        fun save(context: Context)
    }
}
