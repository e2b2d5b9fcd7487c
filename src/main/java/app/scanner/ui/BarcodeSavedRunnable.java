/*
 * Runs after a barcode save attempt. On success it shows a short saved message that replaces any
 * earlier toast. Either way, it then queues androidx.activity.d_2, built from the fragment, on the
 * UI thread.
 */
package app.scanner.ui;

import android.widget.Toast;

import com.pelteno.qr.scanner.R;

import tasks.CompletionAction;

public final class BarcodeSavedRunnable implements CompletionAction {
    public final boolean barcodeSaved;
    public final QrScannerFragment fragment;

    public BarcodeSavedRunnable(boolean barcodeSaved, QrScannerFragment qrScannerFragment) {
        this.barcodeSaved = barcodeSaved;
        this.fragment = qrScannerFragment;
    }

    @Override
    public final void run() {
        boolean saved = this.barcodeSaved;
        QrScannerFragment qrScannerFragment = this.fragment;
        String[] permissions = QrScannerFragment.PERMISSIONS;
        if (saved) {
            // The fragment keeps the last toast, so a new message cancels the old one instead of
            // queueing behind it; duration 0 is Toast.LENGTH_SHORT.
            Toast toast = qrScannerFragment.toast;
            if (toast != null) {
                toast.cancel();
            }
            Toast makeText = Toast.makeText(qrScannerFragment.requireActivity(), R.string.fragment_scan_barcode_from_camera_barcode_saved, 0);
            makeText.show();
            qrScannerFragment.toast = makeText;
        }
        qrScannerFragment.requireActivity().runOnUiThread(new androidx.activity.d_2(qrScannerFragment));
    }
}
