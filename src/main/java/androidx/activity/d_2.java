package androidx.activity;

import app.scanner.ui.QrScannerFragment;

/**
 * Goes on scanning after a scanned code has been handled.
 */
public final class d_2 implements Runnable {
    public final QrScannerFragment fragment;

    public d_2(QrScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.restartScanning(true);
    }
}
