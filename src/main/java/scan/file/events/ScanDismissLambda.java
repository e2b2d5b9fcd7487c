/*
 * Callback for ScanBarcodeFromFileActivity that takes a Throwable and only hides the loading
 * indicator, without reporting the error.
 */
package scan.file.events;

import bl.o_2;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class ScanDismissLambda extends l_2 implements Function1 {
    public final ScanBarcodeFromFileActivity activity;

    public ScanDismissLambda(ScanBarcodeFromFileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        // The argument must be a Throwable or the cast throws; its value is not used.
        Throwable throwable = (Throwable) it;
        activity.showLoading(false);
        return o_2.a;
    }
}
