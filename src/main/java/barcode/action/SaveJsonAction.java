/*
 * Bound function reference to SaveBarcodeUseCase.saveBarcodeAsJson that takes a Context and a
 * barcode and returns a result object wrapping the save task.
 */
package barcode.action;

import android.content.Context;

import app.barcode2.BarcodeEntity;

import com.applovin.exoplayer2.a.i0_2;
import com.pelteno.qr.scanner.usecase.SaveBarcodeUseCase;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SaveJsonAction extends FunctionReferenceImpl implements Function2 {
    public SaveJsonAction(Object $tmp0) {
        // Arity 2, the bound receiver, the owner class, the method name and its JVM signature
        // describe the referenced method for Kotlin reflection.
        super(2, $tmp0, SaveBarcodeUseCase.class, "saveBarcodeAsJson", "saveBarcodeAsJson(Landroid/content/Context;Lcom/pelteno/qr/scanner/scanner_model/Barcode;)Lio/reactivex/Completable;", 0);
    }

    public final ok.b_2 invoke(Context p1, BarcodeEntity p2) {
        // Fails fast with NullPointerException if the bound use case is null; the use case itself
        // is not otherwise used here.
        Objects.requireNonNull((SaveBarcodeUseCase) this.receiver);
        return new ok.b_2(new i0_2(p2, p1));
    }

    public Object invoke(Object p1, Object p2) {
        return invoke((Context) p1, (BarcodeEntity) p2);
    }
}
