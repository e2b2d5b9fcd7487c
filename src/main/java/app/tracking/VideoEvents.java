/*
 * Measurement callbacks for a video ad's playback milestones and user actions, declared as Kotlin
 * suspend functions seen from Java. Each one takes the caller's Continuation and returns either
 * its result or the coroutine suspension marker, so Java callers must pass a continuation.
 */
package app.tracking;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The events of a video ad's playback, sent to its measurement.
 */
public interface VideoEvents {
    Object sendCreated(Continuation<? super Unit> continuation);

    Object sendStart(Continuation<? super Unit> continuation);

    Object sendFirstQuartile(Continuation<? super Unit> continuation);

    Object sendMidpoint(Continuation<? super Unit> continuation);

    Object sendThirdQuartile(Continuation<? super Unit> continuation);

    Object sendComplete(Continuation<? super Unit> continuation);

    Object sendDismiss(Continuation<? super Unit> continuation);

    Object sendSkip(Continuation<? super Unit> continuation);

    /**
     * The milestone comes as a plain long; the interface gives it no unit.
     */
    Object sendProgress(long milestone, Continuation<? super Unit> continuation);

    Object sendBufferStart(Continuation<? super Unit> continuation);

    Object sendBufferFinish(Continuation<? super Unit> continuation);

    Object sendPause(Continuation<? super Unit> continuation);

    Object sendResume(Continuation<? super Unit> continuation);

    Object sendClose(Continuation<? super Unit> continuation);

    Object sendClick(Continuation<? super Unit> continuation);
}
