/*
 * Holds log lines in a text view inside a scroll view. Both buttons report to the one listener
 * given, which must tell send from close by the button it receives.
 */
package livechat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;

import java.util.ArrayList;

import app.system.UiUtils;

/**
 * The dialog that shows the log lines an operator asked for: send hands them to the listener, the
 * other button closes it.
 */
public class LogLinesDialog {
    public final AlertDialog dialog;
    public final View dialogView;
    public final TextView linesView;

    /**
     * The text view starts empty; setLogLines fills it and can be called again to replace the
     * whole text.
     */
    public LogLinesDialog(Context context, DialogInterface.OnClickListener listener) {
        linesView = new TextView(context);
        linesView.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(16), UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(linesView);
        dialogView = scroll;
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.livechat_widgets_send, listener)
                .setNegativeButton(R.string.livechat_requestlog_negative_button, listener)
                .create();
    }

    public void setLogLines(ArrayList<String> lines) {
        // Joins with no separator, so each line must carry its own line break; ["a\n", "b\n"]
        // shows two lines.
        linesView.setText(TextUtils.join("", lines));
    }
}
