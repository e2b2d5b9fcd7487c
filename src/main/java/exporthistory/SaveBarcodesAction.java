/*
 * Adapts a three-argument save function into a one-argument Kotlin function that receives the
 * barcode list. The activity and file name are captured at construction, and invoke passes them
 * along with the list.
 */
package exporthistory;

import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ml.l_2;

import sl.g_2;

// 这个类继承了 Lambda，实现了 Function1 接口
public final class SaveBarcodesAction extends l_2 implements Function1 {

    public final ExportHistoryActivity activity;
    public final String fileName;
    public final g_2<fk.a_2> saveFunction ;// a function type

    public SaveBarcodesAction(g_2<? extends fk.a_2> saveFunction,
                              ExportHistoryActivity activity, String fileName) {
        super(1);
        // The unchecked cast drops the wildcard so the field can hold any g_2 whose type argument
        // extends fk.a_2.
        this.saveFunction = (g_2<fk.a_2>) saveFunction;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public Object invoke(Object o) {
        List barcodes = (List) o;
        zc.a_2.h(barcodes, "barcodes");
        // saveFunction must also implement Function3, or this cast throws ClassCastException; the
        // result is cast to fk.d_2 before it is returned.
        return (fk.d_2) ((Function3) saveFunction).invoke(activity, fileName, barcodes);
    }
}
