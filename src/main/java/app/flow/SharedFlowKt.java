/*
 * Builds a SharedFlowImpl after resetting masked arguments to their defaults and checking the
 * replay, buffer and overflow settings; NO_VALUE is a shared marker symbol.
 */
package app.flow;

import android.support.v4.media.b_2;

import kotlinx.coroutines.channels.BufferOverflow;

import internal.Symbol;

@SuppressWarnings("ALL")
public final class SharedFlowKt {
    public static final Symbol NO_VALUE;

    static {
        NO_VALUE = new Symbol("NO_VALUE");
    }

    public static MutableFlow createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int n) {
        SharedFlowImpl sharedFlowImpl;
        // each set bit of n resets the matching argument to its default
        if ((n & 1) != 0) replay = 0;
        if ((n & 2) != 0) extraBufferCapacity = 0;
        if ((n & 4) != 0) onBufferOverflow = BufferOverflow.SUSPEND;
        if (!(replay >= 0)) throw new IllegalArgumentException(b_2.a("replay cannot be negative, but was ", replay).toString());
        if (!(extraBufferCapacity >= 0)) throw new IllegalArgumentException(b_2.a("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity).toString());
        // Any strategy other than SUSPEND needs some buffer. Replay 0 and extra 0 with DROP_OLDEST
        // throws, while n = 7 resets all three arguments and passes with capacity 0.
        if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND)) throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow).toString());
        int bufferCapacity = replay + extraBufferCapacity;
        // An int overflow in replay + extraBufferCapacity, such as MAX_VALUE + 1, turns negative
        // and is clamped to Integer.MAX_VALUE.
        sharedFlowImpl = new SharedFlowImpl(replay, (bufferCapacity < 0) ? Integer.MAX_VALUE : bufferCapacity, onBufferOverflow);
        return sharedFlowImpl;
    }
}
