/*
 * Error callback for saving a barcode as an image: hides the full-screen progress bar, then shows
 * an error dialog with the Throwable.
 */
package barcode.action;

import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import scannerui.NoOpPlacementListener;

public final class SaveImageErrorHandler extends Lambda implements Function1 {

    public final SaveBarcodeAsImageActivity this$0;

    public SaveImageErrorHandler(SaveBarcodeAsImageActivity $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    public final void invoke(Throwable it) {
        String[] permissions = SaveBarcodeAsImageActivity.PERMISSIONS;
        // The progress bar is hidden first so the dialog is not left on top of a spinning
        // indicator.
        this.this$0.showFullscreenProgressBar(false);
        NoOpPlacementListener.showErrorDialog(this.this$0, it);
    }

    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        // Returns Unit.INSTANCE because the Kotlin Function1 contract needs a value even though
        // the typed invoke returns nothing.
        return Unit.INSTANCE;
    }
}
