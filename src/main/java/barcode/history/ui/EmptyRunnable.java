/*
 * Serves as the no-op completion action of the delete-all subscription: run reads a constant and
 * discards it.
 */
package barcode.history.ui;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    public static final EmptyRunnable instance = new EmptyRunnable();

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = BarcodeHistoryFragment.requestCodeTab;
    }
}
