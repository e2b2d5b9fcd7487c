package network

sealed class DownloadResult {
    /**
     * The server answered: [isSuccessful] for a 2xx code, [stored] whether the body was kept,
     * [length] the body's length in bytes.
     */
    class Success(val isSuccessful: Boolean, val stored: Boolean, val length: Long) : DownloadResult()

    class Failure(val message: String) : DownloadResult()
}
