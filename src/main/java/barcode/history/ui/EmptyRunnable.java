package barcode.history.ui;

import actions.Action;

/**
 * Completion action that does nothing, shared through its single instance.
 */
public final class EmptyRunnable implements Action {
    public static final EmptyRunnable instance = new EmptyRunnable();

    /**
     * Only reads a constant, so running it has no effect.
     */
    @Override // actions.Action
    public final void run() {
        int i = BarcodeHistoryFragment.requestCodeTab;
    }
}
