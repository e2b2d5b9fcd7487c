/*
 * Success callback for decoding a barcode from a file: it stores the decoded result on the
 * activity, enables the scan button and hides the loading indicator.
 */
package scan.file.events;

import android.widget.Button;

import bl.o_2;

import com.google.zxing.Result;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class ScanResultLambda extends l_2 implements Function1 {
    public final ScanBarcodeFromFileActivity activity;

    public ScanResultLambda(ScanBarcodeFromFileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        Result scanResult = (Result) it;
        // The result is stored before the button is enabled, so a press on the button finds it
        // already set.
        activity.scanResult = scanResult;
        ((Button)activity.findCachedViewById(com.pelteno.qr.scanner.R.id.button_scan)).setEnabled(true);
        activity.showLoading(false);
        return o_2.a;
    }
}
