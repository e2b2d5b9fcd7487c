/*
 * Completion action for the history export: when run, it shows a long toast with the exported
 * message and then closes the export activity.
 */
package exporthistory;

import android.widget.Toast;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;

public final class ExportDoneAction implements kk.a_2 {
    public final ExportHistoryActivity activity;

    public ExportDoneAction(ExportHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExportHistoryActivity this_ = activity;
        zc.a_2.h(this_, "this$0");
        Toast.makeText(this_, R.string.activity_export_history_exported, Toast.LENGTH_LONG).show();
        // The toast is queued before finish(), so the message still appears as the export screen
        // closes.
        this_.finish();
    }
}
