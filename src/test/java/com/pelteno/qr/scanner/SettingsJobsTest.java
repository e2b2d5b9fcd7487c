/*
 * Robolectric tests for the settings screens, the home screen, the PDF viewer, the in-app web page
 * with its downloads, and the referral deep link. Choices are checked through
 * CameraSettings.getInstance, which each screen writes and the test reads back. waitFor idles the
 * main looper and sleeps in real time between checks, so that work on Rx io threads, the local
 * HTTP server and PDF rendering can finish. Shared singletons are handled inside the tests: the
 * clear-history test resets, then closes and clears, BarcodeDatabase.instance, and both deep-link
 * tests sign FirebaseAuth out before starting.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.activity.MainActivity;
import com.pelteno.qr.scanner.activity.PdfActivity;
import com.pelteno.qr.scanner.activity.SettingActivity;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsButton;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera.ChooseCameraActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.formats.SupportedFormatsActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.permissions.AllPermissionsActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.search.ChooseSearchEngineActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.theme.ChooseThemeActivity;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeDao;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;
import com.quanerel.DeepLinkActivity;
import com.sun.net.httpserver.HttpServer;
import com.web.WebViewActivity;
import com.web.WebViewChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.ads.CameraSettings;
import app.barcode2.BarcodeEntity;
import settings.ClearHistoryFragment;
import webclient.AppWebViewClient;
import xd.RootHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of about 10 ms each. idle() runs only tasks already due, without
        // advancing the looper clock.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static String next(Activity activity) {
        // Takes the next started intent off the queue; if the click started nothing, the intent is
        // null and the test fails with an exception.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsScreenOpensEachChoiceAndKeepsTheSwitches() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.button_choose_theme).performClick();
        assertEquals(ChooseThemeActivity.class.getName(), next(activity));
        activity.findViewById(R.id.button_choose_camera).performClick();
        assertEquals(ChooseCameraActivity.class.getName(), next(activity));
        activity.findViewById(R.id.button_choose_search_engine).performClick();
        assertEquals(ChooseSearchEngineActivity.class.getName(), next(activity));
        activity.findViewById(R.id.button_select_supported_formats).performClick();
        assertEquals(SupportedFormatsActivity.class.getName(), next(activity));
        activity.findViewById(R.id.button_permissions).performClick();
        assertEquals(AllPermissionsActivity.class.getName(), next(activity));

        CameraSettings settings = CameraSettings.getInstance(app);
        // Each switch is checked against its stored value through a method reference, read again
        // after every click.
        switchTwice(activity, R.id.button_continuous_scanning, settings::isContinuousScanning);
        switchTwice(activity, R.id.button_show_result_dialog, settings::isShowResultDialog);
        switchTwice(activity, R.id.button_silent_saving, settings::isSilentSaving);
    }

    private static void switchTwice(Activity activity, int id, Callable<Boolean> stored) throws Exception {
        SettingsButton button = activity.findViewById(id);
        button.performClick();
        // The first click must turn both the button and the stored value on, which assumes each
        // switch starts off.
        assertTrue(button.isChecked() && stored.call());
        button.performClick();
        assertFalse(button.isChecked() || stored.call());
    }

    @Test
    public void themeChoiceIsStoredAndApplied() {
        ChooseThemeActivity activity = Robolectric.setupActivity(ChooseThemeActivity.class);
        // The system theme is checked by default.
        assertTrue(((SettingsRadioButton) activity.findViewById(R.id.button_system_theme)).isChecked());
        activity.findViewById(R.id.button_dark_theme).performClick();
        // Choosing dark stores 2 and switches AppCompat to night mode at once; choosing light
        // stores 1.
        assertEquals(2, CameraSettings.getInstance(activity).getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(((SettingsRadioButton) activity.findViewById(R.id.button_system_theme)).isChecked());
        activity.findViewById(R.id.button_light_theme).performClick();
        assertEquals(1, CameraSettings.getInstance(activity).getTheme());
        assertFalse(((SettingsRadioButton) activity.findViewById(R.id.button_dark_theme)).isChecked());
    }

    @Test
    public void cameraChoiceIsStoredAndTheOtherButtonCleared() {
        ChooseCameraActivity activity = Robolectric.setupActivity(ChooseCameraActivity.class);
        SettingsRadioButton back = (SettingsRadioButton) activity.findViewById(R.id.button_back_camera);
        SettingsRadioButton front = (SettingsRadioButton) activity.findViewById(R.id.button_front_camera);
        // The two radio buttons exclude each other: a click stores the choice and clears the other
        // button.
        front.performClick();
        assertTrue(CameraSettings.getInstance(activity).isFrontCameraEnabled());
        assertTrue(front.isChecked());
        assertFalse(back.isChecked());
        back.performClick();
        assertFalse(CameraSettings.getInstance(activity).isFrontCameraEnabled());
        assertTrue(back.isChecked());
        assertFalse(front.isChecked());
    }

    @Test
    public void searchEngineAndFormatChoicesAreKept() {
        ChooseSearchEngineActivity engines = Robolectric.setupActivity(ChooseSearchEngineActivity.class);
        engines.findViewById(R.id.button_google).performClick();
        assertEquals(SearchEngine.GOOGLE, CameraSettings.getInstance(app).getSearchEngine());
        engines.findViewById(R.id.button_none).performClick();
        assertEquals(SearchEngine.NONE, CameraSettings.getInstance(app).getSearchEngine());
        assertFalse(((SettingsRadioButton) engines.findViewById(R.id.button_google)).isChecked());

        SupportedFormatsActivity formats = Robolectric.setupActivity(SupportedFormatsActivity.class);
        RecyclerView list = formats.findViewById(R.id.recycler_view);
        // A 1000 by 5000 layout gives rows room to be laid out; findViewByPosition returns null
        // for a row that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View qrRow = list.getLayoutManager().findViewByPosition(SupportedFormatsActivity.FORMATS.indexOf(BarcodeFormat.QR_CODE));
        // The first click turns QR off, so QR starts out selected.
        qrRow.performClick();
        assertFalse(CameraSettings.getInstance(app).isFormatSelected(BarcodeFormat.QR_CODE));
        qrRow.performClick();
        assertTrue(CameraSettings.getInstance(app).isFormatSelected(BarcodeFormat.QR_CODE));
        // a row scrolled away and bound to another format keeps each format's choice
        list.getLayoutManager().findViewByPosition(0).performClick();
        // Shrinking the list and scrolling down and back makes row views be reused for other
        // positions. The checks that follow then confirm that each binding shows the stored choice
        // and not the reused view's old state.
        list.layout(0, 0, 1000, 200);
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        for (BarcodeFormat format : SupportedFormatsActivity.FORMATS) {
            assertEquals(format.name(), format != BarcodeFormat.AZTEC, CameraSettings.getInstance(app).isFormatSelected(format));
        }
        assertFalse(((CheckBox) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void permissionsScreenShowsEachPermissionState() {
        AllPermissionsActivity activity = Robolectric.setupActivity(AllPermissionsActivity.class);
        assertTrue(permissionRows(activity).contains("CAMERA: not granted"));
        activity.findViewById(R.id.button_request_permissions).performClick();
        // Clicking the request button must have asked for at least one permission.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PERMISSION_GRANTED. The result is delivered by hand after the shadow grant, so the
        // screen rebuilds its rows with the new state.
        activity.onRequestPermissionsResult(AllPermissionsActivity.REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(permissionRows(activity).contains("CAMERA: granted"));
    }

    private static String permissionRows(Activity activity) {
        LinearLayout rows = activity.findViewById(R.id.layout_permissions);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Joins the text of every child with newlines, which assumes each child of the layout
            // is a TextView.
            text.append(((TextView) rows.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void clearHistoryEmptiesTheCodesTable() throws Exception {
        // Starts from a fresh database handle, which is closed and cleared again at the end.
        BarcodeDatabase.instance = null;
        BarcodeDao dao = BarcodeDatabase.getInstance(app).getBarcodeDao();
        // Saved on an io thread with blockingGet, so the row exists before the settings screen
        // opens.
        dao.save(new BarcodeEntity(0, null, "hello", "hello", BarcodeFormat.QR_CODE, BarcodeSchema.OTHER, 1, false, false, null, null))
                .subscribeOn(Schedulers.io()).blockingGet();
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.button_clear_history).performClick();
        // Idling lets the confirmation dialog fragment be added.
        shadowOf(Looper.getMainLooper()).idle();
        ClearHistoryFragment settings = (ClearHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        AlertDialog dialog = null;
        // The loop keeps the dialog of the last child fragment.
        for (Fragment fragment : settings.getChildFragmentManager().getFragments()) {
            dialog = (AlertDialog) ((DialogFragment) fragment).getDialog();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing runs off the main thread, so the test polls the export list until it is empty.
        waitFor(() -> dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        BarcodeDatabase.instance.close();
        BarcodeDatabase.instance = null;
    }

    // P1: a two-page PDF picked from the home tile's picker is rendered page by page (red, then blue, left half on white paper).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfIsPickedAndItsPagesRendered() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The home tile starts PdfActivity, and that intent is used to build it.
        home.findViewById(R.id.id_pdf).performClick();
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is wrapped in a chooser, so the real picker intent sits in the chooser's
        // EXTRA_INTENT.
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertArrayEquals(new String[]{"application/pdf"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        File file = new File(activity.getCacheDir(), "picked.pdf");
        Files.write(file.toPath(), twoPagePdf());
        // The result goes to the chooser intent, because that is what the activity started for a
        // result.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The first page shows red in its left quarter and white in its right quarter. jumpTo(1)
        // then moves to the second, zero-based, page, which must show blue.
        waitFor(() -> activity.pdfView.getPageCount() == 2 && pixel(activity.pdfView, 1) == Color.RED && pixel(activity.pdfView, 3) == Color.WHITE);
        activity.pdfView.jumpTo(1);
        waitFor(() -> pixel(activity.pdfView, 1) == Color.BLUE && pixel(activity.pdfView, 3) == Color.WHITE);
    }

    /** The shown colour at a quarter's x (1 left, 3 right), halfway down. */
    private static int pixel(View view, int quarter) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // With a width of 400, for example, quarter 1 reads x = 100 and quarter 3 reads x = 300,
        // both at half height.
        return shot.getPixel(view.getWidth() * quarter / 4, view.getHeight() / 2);
    }

    /** A PDF of two tall pages, their left halves filled red and blue. */
    private static byte[] twoPagePdf() {
        // Each content stream is one 24-character line, which matches its Length entry.
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 100 400]/Contents 5 0 R>>", "<</Type/Page/Parent 2 0 R/MediaBox[0 0 100 400]/Contents 6 0 R>>",
                "<</Length 24>>stream\n1 0 0 rg 0 0 50 400 re f\nendstream", "<</Length 24>>stream\n0 0 1 rg 0 0 50 400 re f\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // "0 7" declares seven entries: the free entry 0 followed by the six objects.
        StringBuilder xref = new StringBuilder("xref\n0 7\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is appended, so it points at that object's "n
            // 0 obj" line; it is zero-padded to ten digits.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // The xref table starts where the objects end, and startxref records that offset.
        int start = pdf.length();
        // US-ASCII gives one byte per character, so the character counts used as offsets stay
        // exact byte offsets.
        return pdf.append(xref).append("trailer\n<</Size 7/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n").toString()
                .getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void homeSharesTheAppAndOpensMoreApps() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.share).performClick();
        // The share click starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        activity.findViewById(R.id.moreapps).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getData().toString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void webPageLoadsItsUrlAndDownloadsAFile() throws Exception {
        // Port 0 lets the system pick a free port on loopback.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths ending in .png get a four-byte body; every other path gets the 13-byte text.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? new byte[]{(byte) 0x89, 'P', 'N', 'G'} : "%PDF-1.4 test".getBytes();
            // The declared length equals the body size, so the download can be checked by file
            // length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", page)).setup().get();
            // The "url" extra is what the web view loads.
            assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
            assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof AppWebViewClient);
            // The listener is called directly; the 13 passed as content length matches the
            // server's body.
            shadowOf(activity.webView).getDownloadListener().onDownloadStart(page + "report.pdf", "agent", null, "application/pdf", 13);
            // The downloaded file is expected in the app's external Documents folder, under the
            // last path segment of the URL.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "report.pdf");
            // The download runs in the background, so the test waits until all 13 bytes are on
            // disk.
            waitFor(() -> file.length() == 13);
            assertEquals("%PDF-1.4 test", new String(Files.readAllBytes(file.toPath())));
            // a file that is no document is kept under its own name
            shadowOf(activity.webView).getDownloadListener().onDownloadStart(page + "photo.png", "agent", null, "image/png", 4);
            File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "photo.png");
            waitFor(() -> photo.length() == 4);
            // a file chooser that answers OK with nothing picked hands the page no file
            Uri[][] picked = {new Uri[0]};
            activity.filePathCallback = value -> picked[0] = value;
            // An OK result with an empty intent carries no data Uri.
            activity.onActivityResult(WebViewChromeClient.FILE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, new Intent());
            assertNull(picked[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void referralLinkSignsInAndSavesTheReferrer() {
        // Signed out first, so any current user afterwards comes from handling the link.
        FirebaseAuth.getInstance().signOut();
        // Uri.encode keeps the inner link, with its invitedby query, as one parameter value of the
        // outer link.
        Uri link = Uri.parse("https://qrscanner.page.link/?link=" + Uri.encode("https://example.com/?invitedby=ref42"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Idling lets the sign-in callbacks posted to the main looper run.
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ref42", ((TextView) activity.findViewById(R.id.extra_info)).getText().toString());
        // The referrer must be stored under the signed-in user's referred_by path.
        assertEquals("ref42", RootHolder.instance.a_5.values.get("/users/" + user.getUid() + "/referred_by"));
    }

    @Test
    public void linkWithoutInvitedBySignsNobodyIn() {
        FirebaseAuth.getInstance().signOut();
        Uri link = Uri.parse("https://qrscanner.page.link/?link=" + Uri.encode("https://example.com/"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without invitedby, no sign-in happens and the info text stays empty.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", ((TextView) activity.findViewById(R.id.extra_info)).getText().toString());
    }
}
