/*
 * Click handler for the scanner fragment that opens one of two screens chosen by type: 0 opens
 * MainActivity, and any other value opens ScanBarcodeFromFileActivity.
 */
package app.scanner.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelteno.qr.scanner.activity.MainActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final QrScannerFragment fragment;

    public NavigationClickListener(QrScannerFragment qrScannerFragment, int type) {
        this.type = type;
        this.fragment = qrScannerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The type is fixed at construction, so one listener always opens the same screen; for
        // example, type 1 and type -1 both reach the file scan screen.
        switch (this.type) {
            case 0:
                QrScannerFragment qrScannerFragment = this.fragment;
                String[] permissions = QrScannerFragment.PERMISSIONS;
                qrScannerFragment.startActivity(new Intent(qrScannerFragment.getActivity(), MainActivity.class));
                return;
            default:
                QrScannerFragment qrScannerFragment2 = this.fragment;
                String[] permissions2 = QrScannerFragment.PERMISSIONS;
                ScanBarcodeFromFileActivity companion = ScanBarcodeFromFileActivity.Companion;
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // whereas the first branch passes getActivity, which returns null in that case.
                Context requireActivity = qrScannerFragment2.requireActivity();
                requireActivity.startActivity(new Intent(requireActivity, ScanBarcodeFromFileActivity.class));
                return;
        }
    }
}
