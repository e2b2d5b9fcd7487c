/*
 * Forwards seek bar movement to the fragment's CodeScanner by passing the new progress to its i
 * method.
 */
package app.scanner.ui;

import android.widget.SeekBar;

import com.budiyev.android.codescanner.CodeScanner;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final QrScannerFragment fragment;

    public ZoomSeekBarListener(QrScannerFragment qrScannerFragment) {
        this.fragment = qrScannerFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are forwarded; progress set from code with setProgress
        // does not reach the scanner.
        if (fromUser) {
            CodeScanner codeScanner = this.fragment.codeScanner;
            codeScanner.i(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
