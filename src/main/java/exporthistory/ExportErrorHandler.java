/*
 * Error callback for the history export, used as a one-argument Kotlin function: it takes the
 * Throwable, turns off the activity's loading state and shows an error dialog for that error.
 */
package exporthistory;

import bl.o_2;

import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;

import kotlin.jvm.functions.Function1;

import ml.l_2;

import scannerui.NoOpPlacementListener;

public final class ExportErrorHandler extends l_2 implements Function1 {

    public final ExportHistoryActivity activity;

    public ExportErrorHandler(ExportHistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object error) {
        // The cast throws ClassCastException if the argument is not a Throwable.
        Throwable p1 = (Throwable) error;
        activity.showLoading(false);
        NoOpPlacementListener.showErrorDialog(activity, p1);
        return o_2.a;
    }


}
