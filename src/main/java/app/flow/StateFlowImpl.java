package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import continuations.Continuation;
import flow.channel.AbstractSharedFlowSlot;
import flow.channel.AbstractSharedFlowKt;

/*
 * Slot of a state flow; _state is null while the slot is free.
 */
public final class StateFlowImpl extends AbstractSharedFlowSlot {

    /**
     * Allows compare-and-set on _state. newUpdater requires that field to stay volatile.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "_state");

    public volatile Object _state;

    public StateFlowImpl()
    {
        super();
        this._state = null;
    }

    @Override
    public boolean allocateLocked(Object flowObj) {
        StateFlowHolder flow = (StateFlowHolder) flowObj;
        if (_state != null) return false; // already taken
        // NONE marks the slot as taken. _state stays non-null until the slot is freed.
        _state = StateFlowKt.NONE;
        return true;
    }

    @Override
    public Continuation[] freeLocked(Object flowObj) {
        StateFlowHolder flow = (StateFlowHolder) flowObj;
        _state = null; // free now
        // Freeing a state slot never resumes other continuations.
        return AbstractSharedFlowKt.EMPTY_RESUMES; // nothing more to do
    }

}
