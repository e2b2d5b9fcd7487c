/*
 * Touch callback for ScanBarcodeFromFileActivity that forwards each MotionEvent it receives to
 * onImageTouched, whatever its action.
 */
package scan.file.events;

import android.view.MotionEvent;

import bl.o_2;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class ScanFileStartLambda extends l_2 implements Function1 {
    public final ScanBarcodeFromFileActivity activity;

    public ScanFileStartLambda(ScanBarcodeFromFileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        // The event is cast but never read; no filtering by action, such as TouchUpFilter does,
        // happens here.
        MotionEvent moee = (MotionEvent) it;
        activity.onImageTouched();
        return o_2.a;
    }
}
