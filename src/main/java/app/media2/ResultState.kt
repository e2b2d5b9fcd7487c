/*
 * A value on success or a message on failure.
 */
package app.media2

sealed class ResultState<out T> {
    class Success<T>(val value: T) : ResultState<T>()
    class Failure(val message: String) : ResultState<Nothing>()
}
