/*
 * Function that takes a string, calls CameraPreviewView.storeSaveAsImageSuccess with the activity,
 * then wraps a task built from the activity, its current barcode and that string.
 */
package barcode.action;

import app.barcode2.BarcodeEntity;

import camera.CameraPreviewView;

import com.applovin.exoplayer2.callback.h_2;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveImageFromTextAction extends Lambda implements Function1 {

    public final SaveBarcodeAsImageActivity activity;

    public SaveImageFromTextAction(SaveBarcodeAsImageActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final ok.b_2 invoke(String it) {
        // Runs each time the function is applied, before the barcode is read from the activity.
        CameraPreviewView.storeSaveAsImageSuccess(this.activity);
        SaveBarcodeAsImageActivity saveBarcodeAsImageActivity = this.activity;
        String[] permissions = SaveBarcodeAsImageActivity.PERMISSIONS;
        BarcodeEntity barcode = saveBarcodeAsImageActivity.getBarcode();
        // The barcode is fetched at call time, so it reflects the activity's state when invoke
        // runs.
        return new ok.b_2(new h_2(saveBarcodeAsImageActivity, barcode, it));
    }

    public Object invoke(Object p1) {
        return invoke((String) p1);
    }
}
