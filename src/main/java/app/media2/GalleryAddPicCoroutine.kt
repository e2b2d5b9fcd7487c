/*
 * Adds an existing image file to the device gallery on the IO dispatcher, choosing the storage
 * route by Android version.
 */
package app.media2

import android.content.Context
import android.os.Build
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun galleryAddPic(path: String, context: Context): Unit = withContext(Dispatchers.IO) {
    val file = File(path)
    // A missing or zero-length file is skipped with only a log line.
    if (!file.exists() || file.length() == 0L) {
        HyprMXLog.d("No file found to save.")
        return@withContext
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        withContext(Dispatchers.IO) { galleryAddPicQ(path, context) }
    } else {
        withContext(Dispatchers.IO) { galleryAddPicLegacy(path, context) }
    }
}
