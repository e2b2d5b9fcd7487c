/*
 * Kotlin function-reference wrapper that passes each PagedList to submitList on the stored
 * receiver, which must be a ScannerFragment. The list fragment uses it to push each list from the
 * Rx stream into its adapter.
 */
package barcode.history.ui;

import androidx.paging.PagedList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import references.FunctionReferenceImpl;

public final class SubmitListFunction extends FunctionReferenceImpl implements Function1<PagedList, Unit> {
    public SubmitListFunction(Object obj) {
        // 1 = 1 argument
        // "submitList" = Kotlin function name
        super(1, obj, ScannerFragment.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(PagedList pagedList) {
        PagedList pagedList2 = pagedList;
        ScannerFragment scannerFragment = (ScannerFragment) this.receiver;
        scannerFragment.submitList(pagedList2);
        return Unit.INSTANCE;
    }
}
