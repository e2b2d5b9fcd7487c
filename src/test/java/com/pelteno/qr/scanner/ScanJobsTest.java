/*
 * Robolectric tests that drive the scanning screens as a user would. They cover a camera scan, a
 * scan requested by another app, a scan from a picked image file, continuous scanning, the result
 * dialog, flash and zoom, and the text-to-schema parser. A camera scan is fed a PNG written by
 * picture(); startScanning hands its path to CodeScanner through a system property and then builds
 * ScanActivity. await and openedBarcode pump the main looper until background work has produced a
 * started intent or a stored row, and saved() reads the codes table directly. Two pieces of shared
 * state span tests: the static BarcodeDatabase.instance, reset in setUp and closed in tearDown,
 * and the picture property, cleared in tearDown.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pelteno.qr.scanner.activity.ScanActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.MyCropImageView;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;
import com.pelteno.qr.scanner.usecase.VastControllerRef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.ads.CameraSettings;
import app.barcode2.BarcodeEntity;
import app.scanner.ui.QrScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * The Robolectric application serves as the context for the database and the settings, and as
     * the target of the permission grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drops any database handle left by an earlier test before anything reads the codes table;
        // tearDown closes and clears it again.
        BarcodeDatabase.instance = null;
        // Granted on the shadow application before any screen is built, so the scanning screen
        // starts with camera permission already held.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        // Cleared so that a later test that sets no picture cannot scan the file of an earlier
        // one.
        System.clearProperty(CodeScanner.PICTURE_PROPERTY);
        // Only tests that read or wrote the codes table leave a handle to close.
        if (BarcodeDatabase.instance != null) {
            BarcodeDatabase.instance.close();
            BarcodeDatabase.instance = null;
        }
    }

    /** Draws the code with zxing's writer into a PNG file; null text gives a blank picture. */
    private File picture(String text, BarcodeFormat format, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A white fill first, so a null text leaves an all-white picture that holds no code.
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The writer fits the code to the requested width and height; for example, the 300 by
            // 100 Code 128 picture gives a matrix whose set bits are the bars.
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Copies the matrix pixel by pixel: set bits become opaque black and all
                    // others become opaque white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        // The file is created in the temp directory and returned, so tests can pass it as a file
        // Uri or as a path.
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream output = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder sees exactly the pixels drawn here; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return file;
    }

    /** Runs the main looper until the condition holds; the database works on another thread. */
    private static void await(BooleanSupplier condition) {
        // Robolectric's clocks are fake, so the real wait is a park of 10 ms, at most 1500 times.
        boolean done = false;
        // The assignment inside the condition keeps the last result, so the assertion below fails
        // only if the condition never held. The worst case is 1500 rounds: about 15 s of real
        // parking and 75 s of looper time.
        for (int i = 0; i < 1500 && !(done = condition.getAsBoolean()); i++) {
            // Advancing the looper clock by 50 ms runs delayed main-thread tasks that a plain idle
            // would not reach.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A real pause gives background threads, such as the database thread, time to finish.
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue(done);
    }

    /** Waits for the barcode screen to be started and gives the code it shows. */
    private static BarcodeEntity openedBarcode(Activity activity) {
        // A one-element array, because the lambda cannot assign to a local variable.
        BarcodeEntity[] opened = new BarcodeEntity[1];
        await(() -> {
            // Each call takes the next started intent off the queue, so intents for other screens
            // are consumed and skipped.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(BarcodeActivity.class.getName())) {
                opened[0] = (BarcodeEntity) intent.getSerializableExtra("BARCODE_KEY");
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    /** Ids of the rows of the codes table with this format and text. */
    private List<Long> saved(BarcodeFormat format, String text) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = BarcodeDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM codes WHERE format = ? AND text = ?", new Object[]{format.name(), text})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        // Empty when no row matches, so a .get(0) by the caller then throws and fails the test.
        return ids;
    }

    private QrScannerFragment scanner(Activity activity) {
        return (QrScannerFragment) ((ScanActivity) activity).getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    private Activity startScanning(File picture, Intent intent) {
        // Set before the activity is built, because setup() runs it through create, start and
        // resume. A null intent gives a plain launch.
        System.setProperty(CodeScanner.PICTURE_PROPERTY, picture.getPath());
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @Test
    public void cameraScanSavesTheCodeAndOpensTheBarcodeScreen() throws Exception {
        Activity activity = startScanning(picture("https://example.com", BarcodeFormat.QR_CODE, 300, 300), null);
        BarcodeEntity barcode = openedBarcode(activity);
        assertEquals("https://example.com", barcode.text);
        assertEquals(BarcodeSchema.URL, barcode.schema);
        // The opened entity must carry the id of the stored row, which proves the screen received
        // the saved code.
        assertEquals(barcode.id, (long) saved(BarcodeFormat.QR_CODE, "https://example.com").get(0));
    }

    @Test
    public void scanIntentReturnsTheResultToTheCaller() throws Exception {
        // The zxing SCAN action makes the scan answer its caller: the test expects a result intent
        // with the text and format, a finished activity, and no stored row.
        Activity activity = startScanning(picture("4006381333931", BarcodeFormat.EAN_13, 400, 200), new Intent("com.google.zxing.client.android.SCAN"));
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4006381333931", result.getStringExtra("SCAN_RESULT"));
        assertEquals("EAN_13", result.getStringExtra("SCAN_RESULT_FORMAT"));
        assertTrue(saved(BarcodeFormat.EAN_13, "4006381333931").isEmpty());
    }

    @Test
    public void imageFileScanRotatesDecodesSavesAndOpensTheResult() throws Exception {
        ScanBarcodeFromFileActivity activity = Robolectric.buildActivity(ScanBarcodeFromFileActivity.class).setup().get();
        // Setting up the file screen at once starts a GET_CONTENT picker for a result, and this
        // test answers it below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("CODE-128", BarcodeFormat.CODE_128, 300, 100))));
        View scan = activity.findViewById(R.id.button_scan);
        // The scan button becomes enabled only after the loaded picture has been decoded in the
        // background.
        await(scan::isEnabled);

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_rotate_right, 0);
        // After one right turn the 300 by 100 picture stands 100 wide, so the crop view's bitmap
        // width shows the rotation took effect.
        assertEquals(100, ((MyCropImageView) activity.findViewById(R.id.crop_image_view)).getCroppedBitmap().getWidth());
        scan.performClick();

        BarcodeEntity barcode = openedBarcode(activity);
        assertEquals(BarcodeFormat.CODE_128, barcode.format);
        assertEquals(barcode.id, (long) saved(BarcodeFormat.CODE_128, "CODE-128").get(0));
        // Opening the result also finishes the file screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageWithoutCodeLeavesTheScanButtonOff() throws Exception {
        ScanBarcodeFromFileActivity activity = Robolectric.buildActivity(ScanBarcodeFromFileActivity.class).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(null, null, 200, 200))));
        View loading = activity.findViewById(R.id.progress_bar_loading);
        // Both conditions are needed: loading must be hidden and a bitmap must be present, so the
        // check runs after decoding has been tried, not before the picture loads.
        await(() -> loading.getVisibility() == View.GONE && ((MyCropImageView) activity.findViewById(R.id.crop_image_view)).getCroppedBitmap() != null);

        assertFalse(activity.findViewById(R.id.button_scan).isEnabled());
        assertNull(activity.scanResult);
    }

    @Test
    public void continuousScanningSavesOnceAndSkipsTheSameCode() throws Exception {
        // Turned on before the activity starts, so the scanner reads it on launch.
        CameraSettings.getInstance(app).setContinuousScanning(true);
        Activity activity = startScanning(picture("12345678", BarcodeFormat.CODE_128, 300, 100), null);
        await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Three more looper seconds give repeated scans of the same picture a chance to store it
        // again; one row and no barcode screen are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, saved(BarcodeFormat.CODE_128, "12345678").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultDialogOpensTheCodeOnlyWhenChosen() throws Exception {
        CameraSettings.getInstance(app).setShowResultDialog(true);
        Activity activity = startScanning(picture("WIFI:S:home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE, 300, 300), null);
        QrScannerFragment fragment = scanner(activity);
        // The result dialog lives in the fragment's child fragment manager, so the test waits
        // until a child appears.
        await(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().getFragments().get(0)).getDialog();
        // While the dialog is open, nothing has been saved.
        assertTrue(saved(BarcodeFormat.QR_CODE, "WIFI:S:home;T:WPA;P:secret;;").isEmpty());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(BarcodeSchema.WIFI, openedBarcode(activity).schema);
    }

    @Test
    public void flashTogglesAndZoomStaysWithinTheCameraRange() throws Exception {
        // A blank picture means no decode result interrupts the flash and zoom clicks.
        Activity activity = startScanning(picture(null, null, 100, 100), null);
        QrScannerFragment fragment = scanner(activity);
        View flash = activity.findViewById(R.id.image_view_flash);
        flash.performClick();
        // One click sets both the view's activated state and w, and a second click clears both.
        assertTrue(flash.isActivated() && fragment.codeScanner.w);
        flash.performClick();
        assertFalse(flash.isActivated() || fragment.codeScanner.w);

        View zoomOut = activity.findViewById(R.id.button_decrease_zoom);
        View zoomIn = activity.findViewById(R.id.button_increase_zoom);
        SeekBar seekBar = activity.findViewById(R.id.seek_bar_zoom);
        zoomOut.performClick();
        // Zooming out from the start leaves y at 0 rather than below it.
        assertEquals(0, fragment.codeScanner.y);
        // maxZoom + 1 clicks overshoot the top even with a step of 1, so the assertions check
        // clamping at maxZoom.
        for (int i = 0; i <= fragment.maxZoom; i++) {
            zoomIn.performClick();
        }
        assertEquals(fragment.maxZoom, fragment.codeScanner.y);
        assertEquals(fragment.maxZoom, seekBar.getProgress());
        zoomOut.performClick();
        // One step down lowers the bar by zoomStep; with maxZoom 10 and a step of 2, for example,
        // it reads 8.
        assertEquals(fragment.maxZoom - fragment.zoomStep, seekBar.getProgress());
    }

    @Test
    public void schemaFollowsTheTextPrefix() {
        // The cases show that prefixes match regardless of case (HTTPS, SMSTO), that known hosts
        // win over the generic URL schema, and that a plain number falls back to OTHER.
        VastControllerRef parser = VastControllerRef.INSTANCE;
        assertEquals(BarcodeSchema.URL, parser.parseSchema("HTTPS://example.com/a"));
        assertEquals(BarcodeSchema.YOUTUBE, parser.parseSchema("https://youtu.be/xyz"));
        assertEquals(BarcodeSchema.GOOGLE_MAPS, parser.parseSchema("https://maps.google.com/?q=1,2"));
        assertEquals(BarcodeSchema.APP, parser.parseSchema("market://details?id=a.b"));
        assertEquals(BarcodeSchema.PHONE, parser.parseSchema("tel:+123"));
        assertEquals(BarcodeSchema.SMS, parser.parseSchema("SMSTO:123:hi"));
        assertEquals(BarcodeSchema.VCARD, parser.parseSchema("BEGIN:VCARD\nFN:A\nEND:VCARD"));
        assertEquals(BarcodeSchema.OTP_AUTH, parser.parseSchema("otpauth://totp/a?secret=B"));
        assertEquals(BarcodeSchema.OTHER, parser.parseSchema("4006381333931"));
    }
}
