/*
 * Implements every VideoEvents call as an immediate return of Unit. Code that holds video events
 * can call them without checking whether a measurement session exists; nothing is recorded, the
 * milestone of sendProgress is ignored, and no call suspends.
 */
package app.cylalix

import app.tracking.VideoEvents

/**
 * The video events of an ad without a measurement session: each one is dropped.
 */
class NoOpVideoEvents : VideoEvents {
    override suspend fun sendCreated() = Unit
    override suspend fun sendStart() = Unit
    override suspend fun sendFirstQuartile() = Unit
    override suspend fun sendMidpoint() = Unit
    override suspend fun sendThirdQuartile() = Unit
    override suspend fun sendComplete() = Unit
    override suspend fun sendDismiss() = Unit
    override suspend fun sendSkip() = Unit
    override suspend fun sendProgress(milestone: Long) = Unit
    override suspend fun sendBufferStart() = Unit
    override suspend fun sendBufferFinish() = Unit
    override suspend fun sendPause() = Unit
    override suspend fun sendResume() = Unit
    override suspend fun sendClose() = Unit
    override suspend fun sendClick() = Unit
}
