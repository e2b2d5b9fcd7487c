/*
 * Runs plain HttpURLConnection exchanges on the IO dispatcher. Each call opens its own connection
 * with the same timeouts and disconnects it in a finally block. Only IOException becomes a Failure
 * result; any other exception propagates to the caller.
 */
package network

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class DefaultNetworkController(private val context: Context) : NetworkController {

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        // Both values are in milliseconds: 10 s to connect and 30 s between reads.
        connectTimeout = 10_000
        readTimeout = 30_000
    }

    /**
     * HttpURLConnection's inputStream throws for codes of 400 and up, so the error stream is read
     * instead, or an empty stream when the server sent none.
     */
    private fun HttpURLConnection.body(): InputStream =
        if (responseCode < 400) inputStream else errorStream ?: "".byteInputStream()

    override suspend fun <T> fetch(url: String, read: suspend (InputStream) -> T): NetworkResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val connection = open(url)
                try {
                    // responseCode sends the request. read runs inside the inner try, so the
                    // connection is disconnected even when read throws.
                    NetworkResult.Success(connection.responseCode, read(connection.body()))
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // MalformedURLException is an IOException, so a bad URL also ends here as a
                // Failure.
                NetworkResult.Failure(e.toString())
            }
        }

    override suspend fun post(url: String, body: String): NetworkResult<String> =
        withContext(Dispatchers.IO) {
            try {
                val connection = open(url)
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The body is sent as UTF-8 bytes, which is Kotlin's default for toByteArray,
                    // and the stream is closed before the response is read.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                    NetworkResult.Success(connection.responseCode, connection.body().use { String(it.readBytes()) })
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                NetworkResult.Failure(e.toString())
            }
        }

    override suspend fun download(url: String, store: suspend (InputStream) -> Boolean): DownloadResult =
        withContext(Dispatchers.IO) {
            try {
                val connection = open(url)
                try {
                    val code = connection.responseCode
                    // Any code outside 2xx reports isSuccessful false with a length of 0, and
                    // store is never called.
                    if (code !in 200..299) {
                        DownloadResult.Success(false, false, 0)
                    } else {
                        val stored = store(connection.inputStream)
                        // contentLengthLong is -1 when the server gave no length.
                        DownloadResult.Success(true, stored, connection.contentLengthLong)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                DownloadResult.Failure(e.toString())
            }
        }
}
