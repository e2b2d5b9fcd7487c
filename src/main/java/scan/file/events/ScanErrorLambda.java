/*
 * Error callback for ScanBarcodeFromFileActivity that hides the loading indicator and then shows
 * the error in a dialog.
 */
package scan.file.events;

import bl.o_2;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import scannerui.NoOpPlacementListener;

import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class ScanErrorLambda extends l_2 implements Function1 {
    public final ScanBarcodeFromFileActivity activity;

    public ScanErrorLambda(ScanBarcodeFromFileActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public Object invoke(Object it) {
        Throwable throwable = (Throwable)it;
        activity.showLoading(false);
        // The Throwable is passed unchanged, together with the activity, to
        // NoOpPlacementListener.showErrorDialog.
        NoOpPlacementListener.showErrorDialog(activity, throwable);
        return o_2.a;
    }
}
