/*
 * Takes the id that a saved barcode record received and shows, in ScanBarcodeFromFileActivity, a
 * copy of the captured barcode carrying that id.
 */
package scan.file.events;

import bl.o_2;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import app.barcode2.BarcodeEntity;

import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class UpdateScanRecordLambda extends l_2 implements Function1 {
    public final ScanBarcodeFromFileActivity activity;
    public final BarcodeEntity barcode;

    public UpdateScanRecordLambda(ScanBarcodeFromFileActivity activity, BarcodeEntity barcode) {
        super(1);
        this.activity = activity;
        this.barcode = barcode;
    }

    @Override
    public Object invoke(Object id2) {
        Long mID = (Long) id2;
        // mID goes in as the copy's second argument, so an id of 42 reaches showBarcode inside the
        // copy; the barcode field itself is not modified.
        activity.showBarcode(BarcodeEntity.copy(barcode, mID, null, null, null, null, null, 0L, false, false, null, null, 2046));
        return o_2.a;
    }
}
