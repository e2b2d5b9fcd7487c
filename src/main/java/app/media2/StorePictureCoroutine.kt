/*
 * Queues a picture URL for download into the public Pictures directory through the system
 * DownloadManager and reports the outcome as a CacheResult2. Missing storage permission, a URL
 * that fails the HTTP check and is not a file URL, or any exception while building or enqueuing
 * the request each call the picture saver's fallback and return a Failure. Success means only that
 * the request was enqueued, with an empty string as its value.
 */
package app.media2

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import app.ads.UrlValidator
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Function used to store the picture at [pictureUrl] in the device's Pictures directory
 * through the [DownloadManager].
 */
internal suspend fun storePicture(
        context: Context,
        pictureSaver: PictureSaver,
        pictureUrl: String
): CacheResult2<String> {
    // From Android 10 (API 29) the permission check is skipped; on older versions
    // WRITE_EXTERNAL_STORAGE must be granted.
    val hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    if (!hasStoragePermission) {
        pictureSaver.fallback.save(context)
        return CacheResult2.Failure("Failed to download.  No external storage permission", 3, null)
    }

    // Failures carry code 3 for permission and request errors and code 0 for an invalid URL.
    if (!UrlValidator.isValidHttpUrl(pictureUrl) && !URLUtil.isFileUrl(pictureUrl)) {
        HyprMXLog.e("Picture URI is invalid")
        pictureSaver.fallback.save(context)
        return CacheResult2.Failure("Picture URI is invalid", 0, null)
    }

    return try {
        var fileName = URLUtil.guessFileName(pictureUrl, null, null)
        try {
            // A timestamp goes between the guessed name and its extension, so photo.jpg becomes
            // photo-yyyyMMdd_HHmmss.jpg with the current time filled in.
            val name = fileName.substringBeforeLast('.')
            val dateTime = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val ext = fileName.substringAfterLast('.')
            fileName = "$name-$dateTime.$ext"
        } catch (e: Exception) {
            // ignore
        }

        val requestURI = Uri.parse(pictureUrl)
        val request = DownloadManager.Request(requestURI)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName)
        request.allowScanningByMediaScanner()
        request.setMimeType("image/jpeg")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
        request.setTitle(fileName)
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        CacheResult2.Success("")
    } catch (e: Exception) {
        HyprMXLog.e("Error making request to image url: ${e.message}")
        pictureSaver.fallback.save(context)
        CacheResult2.Failure("Picture failed to download", 3, null)
    }
}
