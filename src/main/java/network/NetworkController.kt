package network

import java.io.InputStream

/**
 * HTTP for the SDK. Each call suspends on the IO dispatcher until the exchange ends.
 */
interface NetworkController {
    suspend fun <T> fetch(url: String, read: suspend (InputStream) -> T): NetworkResult<T>

    suspend fun post(url: String, body: String): NetworkResult<String>

    suspend fun download(url: String, store: suspend (InputStream) -> Boolean): DownloadResult
}
