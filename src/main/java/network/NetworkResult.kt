/*
 * Success holds any status the server answered; Failure means none came.
 */
package network

sealed class NetworkResult<out T> {
    class Success<T>(val code: Int, val value: T) : NetworkResult<T>() {
        fun isSuccess() = code in 200..299
    }

    class Failure(val message: String) : NetworkResult<Nothing>()
}
