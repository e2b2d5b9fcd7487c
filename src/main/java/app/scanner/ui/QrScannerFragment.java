/*
 * Runs a camera preview that decodes the formats chosen in settings and passes each result, on the
 * main thread, to an ActionAdapter built around this fragment. The preview starts on resume once
 * the camera permission is held and is released on pause. restartScanning resumes it at once or
 * after a second, through one shared Runnable. Scanned codes are saved on the io scheduler and
 * observed on the main thread, and their subscriptions sit in one CompositeDisposable cleared with
 * the view.
 */
package app.scanner.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.ActionAdapter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.actions.ActionClickListener;
import app.actions.ButtonClickListener;
import app.ads.CameraSettings;
import app.barcode2.BarcodeEntity;
import app.listeners.ActivityClickHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import scannerui.NoOpPlacementListener;
import settings.SettingsExtensions;
import ui.dialogs.BarcodeOptionsDialogFragment;

/**
 * Scans codes with the camera and hands each result to ActionAdapter.handleScanResult.
 */
public final class QrScannerFragment extends Fragment implements BarcodeOptionsDialogFragment.BarcodeOptionsListener {
    public static final String[] PERMISSIONS = {"android.permission.CAMERA"};
    public static final int PERMISSION_REQUEST_CODE = 101;
    public static final long RESTART_DELAY_MILLIS = 1000L;
    public static final long VIBRATION_MILLIS = 100L;

    public CodeScanner codeScanner;
    public int maxZoom;
    public int zoomStep;
    public Toast toast;
    public BarcodeEntity lastBarcode;
    public final CompositeDisposable disposable = new CompositeDisposable();
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * A single Runnable instance, so removeCallbacks can cancel a delayed restart that is still
     * pending.
     */
    private final Runnable restart = () -> codeScanner.startPreview();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_barcode_from_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CameraSettings settings = SettingsExtensions.getSettings(this);
        // The scanner needs the inflated view, so it is built here and not in onCreateView.
        codeScanner = new CodeScanner(requireActivity(), (CodeScannerView) findCachedViewById(R.id.scanner_view));
        codeScanner.setCamera(settings.isFrontCameraEnabled() ? CodeScanner.CAMERA_FRONT : CodeScanner.CAMERA_BACK);
        List<BarcodeFormat> formats = new ArrayList<>();
        // Only formats checked in the settings are decoded; with none selected, an empty list is
        // passed.
        for (BarcodeFormat format : BarcodeFormat.values()) {
            if (settings.isFormatSelected(format)) {
                formats.add(format);
            }
        }
        codeScanner.setFormats(formats);
        ActionAdapter resultHandler = new ActionAdapter(this);
        // Both callbacks are posted to the UI thread before they touch the handler or show a
        // dialog.
        codeScanner.setDecodeCallback(result -> requireActivity().runOnUiThread(() -> resultHandler.handleScanResult(result)));
        codeScanner.setErrorCallback(error -> requireActivity().runOnUiThread(() -> showError(error)));

        maxZoom = codeScanner.getMaxZoom();
        // The zoom step is a tenth of the maximum, at least 1: a maximum of 35 gives 3, and a
        // maximum of 5 gives 1.
        zoomStep = Math.max(1, maxZoom / 10);
        SeekBar seekBar = (SeekBar) findCachedViewById(R.id.seek_bar_zoom);
        seekBar.setMax(maxZoom);
        seekBar.setProgress(codeScanner.y);
        seekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        findCachedViewById(R.id.button_decrease_zoom).setOnClickListener(new ActionClickListener(this));
        findCachedViewById(R.id.button_increase_zoom).setOnClickListener(new ButtonClickListener(this));
        findCachedViewById(R.id.image_view_flash).setOnClickListener(new ActivityClickHandler(this));
        // Both navigation buttons share one listener class, told apart by 0 and 1.
        findCachedViewById(R.id.button_home).setOnClickListener(new NavigationClickListener(this, 0));
        findCachedViewById(R.id.button_scan_image).setOnClickListener(new NavigationClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission, the request is made here, and the preview starts in
        // onRequestPermissionsResult once it is granted.
        if (hasCameraPermission()) {
            codeScanner.startPreview();
        } else {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onPause() {
        // A pending delayed restart is cancelled before the camera is released, so it can't
        // restart the preview after pause.
        getView().removeCallbacks(restart);
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the actual permission rather than grantResults, so a denial leaves the preview
        // stopped.
        if (requestCode == PERMISSION_REQUEST_CODE && hasCameraPermission()) {
            codeScanner.startPreview();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending saves so they don't open screens once the view is gone. The
        // cache is emptied so views of the old layout aren't returned.
        disposable.clear();
        viewCache.clear();
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a root view, the method returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /** A short vibration tells the user that a code was taken. */
    public void onBarcodeAccepted() {
        Vibrator vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATION_MILLIS);
        }
    }

    public void restartScanning(boolean afterDelay) {
        View view = getView();
        if (view == null) {
            return;
        }
        // Any earlier delayed restart is dropped first, so repeated calls leave at most one
        // pending.
        view.removeCallbacks(restart);
        if (afterDelay) {
            // With a delay, the preview starts one second later, through the same Runnable that
            // onPause cancels.
            view.postDelayed(restart, RESTART_DELAY_MILLIS);
        } else {
            codeScanner.startPreview();
        }
    }

    /** Saves the code, then shows it on the barcode screen with its id. */
    public void openBarcodeScreen(BarcodeEntity barcode) {
        disposable.add(CameraSettings.getBarcodeDao(this).save(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    lastBarcode = barcode;
                    // The screen gets a copy of the code carrying the id that the save returned.
                    BarcodeActivity.Companion.start(requireActivity(), BarcodeEntity.copy(barcode, id, null, null, null, null, null, 0L, false, false, null, null, 2046), false);
                }, this::showError));
    }

    /** Saves the code and goes on scanning; the toast tells that it was saved. */
    public void saveBarcodeAndContinue(BarcodeEntity barcode) {
        // Set before saving, so the last code is recorded even when the save fails.
        lastBarcode = barcode;
        disposable.add(CameraSettings.getBarcodeDao(this).save(barcode).ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BarcodeSavedRunnable(true, this), error -> {
                    showError(error);
                    new BarcodeSavedRunnable(false, this).run();
                }));
    }

    public void showError(Throwable error) {
        NoOpPlacementListener.showErrorDialog((AppCompatActivity) requireActivity(), error);
    }

    @Override
    public void onBarcodeSelected(BarcodeEntity barcode) {
        openBarcodeScreen(barcode);
    }

    @Override
    public void onActionSelected() {
        // Choosing an action in the options dialog resumes scanning at once.
        restartScanning(false);
    }
}
