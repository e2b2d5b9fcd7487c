/*
 * Sealed base for coroutine dispatchers that also implement delayed scheduling.
 */
package app.main

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

public sealed class MainDispatcher : CoroutineDispatcher(), Delay
