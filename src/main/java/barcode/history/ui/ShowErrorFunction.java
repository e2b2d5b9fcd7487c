/*
 * Kotlin function-reference wrapper: invoked with a Throwable, it calls
 * ErrorDialogFragment.showError on the stored receiver and returns Unit. It is the error consumer
 * of the paged-list subscription.
 */
package barcode.history.ui;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import references.FunctionReferenceImpl;

import dialogs.ErrorDialogFragment;

public final class ShowErrorFunction extends FunctionReferenceImpl implements Function1<Throwable, Unit> {
    public ShowErrorFunction(Object obj) {
        // 1 = 1 argument
        // "showError" = Kotlin function name
        super(1, obj, ErrorDialogFragment.class, "showError", "showError(Landroidx/fragment/app/Fragment;Ljava/lang/Throwable;)V", 1);
    }

    /**
     * The receiver given to the constructor must be a Fragment, or this cast throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable th) {
        Throwable th2 = th;
        ErrorDialogFragment.showError((Fragment) this.receiver, th2);
        return Unit.INSTANCE;
    }
}
