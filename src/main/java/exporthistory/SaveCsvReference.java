/*
 * Kotlin function reference to BarcodeSaver.saveBarcodeHistoryAsCsv bound to a receiver. invoke
 * takes a context, a file name and a barcode list, checks each one, and builds its result from
 * those three values without calling the receiver.
 */
package exporthistory;

import android.content.Context;

import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function3;

import ml.i_2;

/**
 * 将Kotlin的function reference转换为Java
 * <p>
 * A Function reference can be implemented by extending {@code FunctionReference} class.
 */
public final class SaveCsvReference extends i_2 implements Function3 {

    public SaveCsvReference(Object receiver) {
        // Arity 3 matches invoke; the name and JVM descriptor identify the referenced method,
        // which takes Context, String and List and returns an RxJava Completable.
        super(3, receiver, BarcodeSaver.class, "saveBarcodeHistoryAsCsv", "saveBarcodeHistoryAsCsv(Landroid/content/Context;Ljava/lang/String;Ljava/util/List;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        Context p1 = (Context) o;
        String p2 = (String) o2;
        List p3 = (List) o3;
        zc.a_2.h(p1, "p0");
        zc.a_2.h(p2, "p1");
        zc.a_2.h(p3, "p2");
        // The receiver is only required to be non-null, throwing NullPointerException otherwise,
        // and is not used again.
        Objects.requireNonNull((BarcodeSaver) this.receiver);
        // Body of saveBarcodeHistoryAsCsv, inlined
        zc.a_2.h(p1, "context");
        zc.a_2.h(p2, "fileName");
        zc.a_2.h(p3, "barcodes");
        // The three arguments are captured in a callback object, which is wrapped in ok.b_2 and
        // returned.
        com.applovin.exoplayer2.a.i_2 callback = new com.applovin.exoplayer2.a.i_2(p1, p2, p3);
        return new ok.b_2(callback);
    }
}
