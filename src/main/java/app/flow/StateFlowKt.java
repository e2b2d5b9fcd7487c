/*
 * Holds the NONE and PENDING marker symbols and builds a StateFlowHolder from an initial value; a
 * freshly allocated StateFlowImpl slot holds NONE.
 */
package app.flow;

import internal.Symbol;
import flow.channel.NullSurrogate;

public final class StateFlowKt {
    public static final Symbol NONE;
    public static final Symbol PENDING;

    static {
        NONE = new Symbol("NONE");
        PENDING = new Symbol("PENDING");
    }

    public static final <T> MutableStateFlow<T> createMutableStateFlow(T value) {
        // a null value is stored as a surrogate
        return new StateFlowHolder(value == null ? NullSurrogate.NULL : value);
    }
}
