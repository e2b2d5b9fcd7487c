package app.flow;

import continuations.Continuation;
import base.Unit;
import flow.channel.AbstractSharedFlowSlot;

/*
 * Slot of a shared flow that tracks the index of one collector.
 */
public final class SharedFlowSlot extends AbstractSharedFlowSlot {

    // Continuation kept for this slot; cleared when the slot is freed
    public Continuation<? super Unit> cont;

    // Index of the collector; -1 while the slot is free
    public long index;

    public SharedFlowSlot() {
        this.index = -1L;
    }

    @Override
    public boolean allocateLocked(Object flowObj) {
        SharedFlowImpl flow = (SharedFlowImpl) flowObj;
        if (index >= 0L) return false;  // not free
        long replayIndex = flow.replayIndex;
        // A new collector starts at replayIndex, so minCollectorIndex is lowered to keep it no
        // greater than this collector's index.
        if (replayIndex < flow.minCollectorIndex) {
            flow.minCollectorIndex = replayIndex;
        }
        index = replayIndex; // start from replay index
        return true;
    }

    @Override
    public Continuation<? super Unit>[] freeLocked(Object flowObj) {
        SharedFlowImpl flow = (SharedFlowImpl) flowObj;
        long oldIndex = index;
        index = -1L; // mark as free
        cont = null;
        // The old index is read before the slot is cleared, so the flow can work out the resumes
        // for the released position.
        return flow.resumesAt(oldIndex);
    }
}
