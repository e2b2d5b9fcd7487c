/*
 * Robolectric tests that drive the barcode app's save, export and create screens against a fresh
 * barcode database, then check the files, history rows, toasts, dialogs and started intents they
 * produce. Each test seeds rows through saved, opens a screen and clicks its button. It then polls
 * the main looper with waitUntilFinishing or create until the background work reports back, and
 * compares a written file using read. setUp and tearDown reset the shared BarcodeDatabase.instance
 * around every test. Files are found in BarcodeSaver.downloads() or
 * SaveBarcodeAsImageActivity.pictures() under names built from each code's date.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.activity.CreateActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsTextActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeFragment;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.qr.CreateQrCodeAllActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeDao;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.barcode2.BarcodeEntity;
import app.barcode2.ExportBarcode;
import exporthistory.SaveCsvReference;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp from the newly created database, so it never points at the instance closed
     * by the previous tearDown.
     */
    private BarcodeDao dao;

    @Before
    public void setUp() {
        // Clearing the singleton forces getInstance to build a new database instead of handing
        // back the one closed after the last test.
        BarcodeDatabase.instance = null;
        dao = BarcodeDatabase.getInstance(app).getBarcodeDao();
    }

    @After
    public void tearDown() {
        // The database is closed and the singleton cleared, so no later test can reach the closed
        // instance through getInstance.
        BarcodeDatabase.instance.close();
        BarcodeDatabase.instance = null;
    }

    /**
     * Stores a row with id 0 and returns a second entity carrying the id the DAO reports, so
     * screens receive the stored row's id. The date also becomes the file-name suffix in the save
     * tests: 3000L gives barcode_3000.png.
     */
    private BarcodeEntity saved(String text, BarcodeFormat format, long date) {
        BarcodeEntity barcode = new BarcodeEntity(0, null, text, text, format, BarcodeSchema.OTHER, date, false, false, null, null);
        // blockingGet waits for the insert on the io scheduler, so the row exists before any
        // screen is opened.
        long id = dao.save(barcode).subscribeOn(Schedulers.io()).blockingGet();
        return new BarcodeEntity(id, null, text, text, format, BarcodeSchema.OTHER, date, false, false, null, null);
    }

    private static String read(File file) throws Exception {
        // Reads the whole file as UTF-8 so exact CSV, JSON and SVG text can be compared.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // The saves run on the io scheduler and report on the main looper.
    private static void waitUntilFinishing(Activity activity) throws Exception {
        // Polls up to 250 times at 20 ms, about 5 seconds in all. Each round idles the main looper
        // so the result posted from the io thread can run and finish the activity; the assert
        // below fails the test on timeout.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the screen with the entity under BARCODE_KEY and picks a spinner index. In these
     * tests, 0 gives PNG on the image screen and CSV on the text screen, and 1 gives SVG and JSON.
     */
    private static <T extends Activity> T open(Class<T> screen, BarcodeEntity barcode, int format) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("BARCODE_KEY", barcode)).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_save_as)).setSelection(format);
        return activity;
    }

    // B3: a file name is needed; then every saved code goes into the named JSON file.
    @Test
    public void exportHistoryFromTheScreen() throws Exception {
        // Dates 1000 and 2000; the JSON below lists the 2000 row first, so the export is ordered
        // newest first.
        saved("https://example.com", BarcodeFormat.QR_CODE, 1000L);
        saved("4006381333931", BarcodeFormat.EAN_13, 2000L);
        ExportHistoryActivity activity = Robolectric.buildActivity(ExportHistoryActivity.class).setup().get();
        Button export = (Button) activity.findViewById(R.id.button_export);
        EditText name = (EditText) activity.findViewById(R.id.edit_text_file_name);
        // The export button follows whether the file name is empty and turns off again when the
        // text is cleared.
        assertFalse(export.isEnabled());
        name.setText("history");
        assertTrue(export.isEnabled());
        name.setText("");
        assertFalse(export.isEnabled());
        name.setText("history");
        ((Spinner) activity.findViewById(R.id.spinner_export_as)).setSelection(1);
        // Index 1 of the export spinner was chosen above, and the file read below is history.json,
        // so that index exports JSON.
        export.performClick();
        waitUntilFinishing(activity);

        JSONArray json = new JSONArray(read(new File(BarcodeSaver.downloads(), "history.json")));
        assertEquals(2, json.length());
        assertEquals("4006381333931", json.getJSONObject(0).getString("text"));
        assertEquals("QR_CODE", json.getJSONObject(1).getString("format"));
        assertEquals(1000L, json.getJSONObject(1).getLong("date"));
        assertEquals(app.getString(R.string.activity_export_history_exported), ShadowToast.getTextOfLatestToast());
    }

    // The CSV history keeps commas, quotes and line breaks of a text inside its one field.
    @Test
    public void historyCsvQuotesEachText() throws Exception {
        saved("https://example.com/a,b", BarcodeFormat.QR_CODE, 1000L);
        saved("say \"hi\"\nthere", BarcodeFormat.CODE_128, 2000L);
        // The rows come from the same DAO query the export uses, so the 2000 row leads the CSV.
        List<ExportBarcode> all = dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet();
        ((Completable) new SaveCsvReference(BarcodeSaver.INSTANCE).invoke(app, "codes", all)).blockingAwait();

        // Every text is quoted and inner quotes are doubled, so say "hi" becomes "say ""hi""" and
        // the line break stays inside the field. The date and format columns are left unquoted.
        assertEquals("date,format,text\n2000,CODE_128,\"say \"\"hi\"\"\nthere\"\n1000,QR_CODE,\"https://example.com/a,b\"\n",
                read(new File(BarcodeSaver.downloads(), "codes.csv")));
    }

    // B4: one code saved as a PNG picture, another as a CSV file.
    @Test
    public void saveOneCodeAsImageAndAsText() throws Exception {
        // Granting the write permission lets the save button write the file directly, unlike
        // savingWithoutStoragePermissionAsksForIt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BarcodeEntity first = saved("https://example.com", BarcodeFormat.QR_CODE, 3000L);
        BarcodeEntity second = saved("WIFI:S:home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE, 4000L);
        SaveBarcodeAsImageActivity image = open(SaveBarcodeAsImageActivity.class, first, 0);
        image.findViewById(R.id.button_save).performClick();
        waitUntilFinishing(image);
        SaveBarcodeAsTextActivity text = open(SaveBarcodeAsTextActivity.class, second, 0);
        text.findViewById(R.id.button_save).performClick();
        waitUntilFinishing(text);

        // Only a non-empty PNG is checked; its pixels are not inspected.
        assertTrue(new File(SaveBarcodeAsImageActivity.pictures(), "barcode_3000.png").length() > 0);
        // A single code saved as CSV still gets the header line, and its text is quoted even
        // without commas.
        assertEquals("date,format,text\n4000,QR_CODE,\"WIFI:S:home;T:WPA;P:secret;;\"\n", read(new File(BarcodeSaver.downloads(), "barcode_4000.csv")));
    }

    // The other formats: SVG drawn from the code's modules, JSON of date, format and text.
    @Test
    public void saveOneCodeAsSvgAndAsJson() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BarcodeEntity code = saved("4006381333931", BarcodeFormat.EAN_13, 5000L);
        // Index 1 picks SVG on the image screen and JSON on the text screen; both files share the
        // suffix 5000 from the row's date.
        SaveBarcodeAsImageActivity image = open(SaveBarcodeAsImageActivity.class, code, 1);
        image.findViewById(R.id.button_save).performClick();
        waitUntilFinishing(image);
        SaveBarcodeAsTextActivity text = open(SaveBarcodeAsTextActivity.class, code, 1);
        text.findViewById(R.id.button_save).performClick();
        waitUntilFinishing(text);

        String svg = read(new File(SaveBarcodeAsImageActivity.pictures(), "barcode_5000.svg"));
        // h1v1h-1z is a relative SVG path tracing a one-unit square, the shape each dark module is
        // drawn with.
        assertTrue(svg.startsWith("<svg") && svg.contains("h1v1h-1z"));
        // The object holds exactly date, format and text, in that order and with no whitespace.
        assertEquals("{\"date\":5000,\"format\":\"EAN_13\",\"text\":\"4006381333931\"}", read(new File(BarcodeSaver.downloads(), "barcode_5000.json")));
    }

    // Without the storage permission the save button only asks for it (request 101); nothing is written.
    @Test
    public void savingWithoutStoragePermissionAsksForIt() throws Exception {
        // No permission is granted here, so the save must stop at the request.
        BarcodeEntity code = saved("text", BarcodeFormat.QR_CODE, 6000L);
        SaveBarcodeAsTextActivity text = open(SaveBarcodeAsTextActivity.class, code, 0);
        text.findViewById(R.id.button_save).performClick();
        // Idling runs any work posted by the click before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // 101 is the request code this screen uses for the storage permission.
        assertEquals(101, shadowOf(text).getLastRequestedPermission().requestCode);
        assertFalse(text.isFinishing());
        assertFalse(new File(BarcodeSaver.downloads(), "barcode_6000.csv").exists());
    }

    // A file that can't be written ends the save with an error instead of throwing at the caller.
    @Test
    public void unwritableFileEndsTheSaveWithAnError() throws Exception {
        // A plain file named taken is created in downloads, so the path taken/codes would need a
        // directory where a file already sits.
        BarcodeSaver.downloads().mkdirs();
        assertTrue(new File(BarcodeSaver.downloads(), "taken").createNewFile());
        List<ExportBarcode> one = Collections.singletonList(new ExportBarcode(1L, BarcodeFormat.QR_CODE, "x"));
        // On a Completable, blockingGet returns the error instead of throwing. This shows the
        // IOException travels through the Completable rather than out of invoke.
        Throwable error = ((Completable) new SaveCsvReference(BarcodeSaver.INSTANCE).invoke(app, "taken/codes", one)).blockingGet();
        assertTrue(error instanceof java.io.IOException);
    }

    /**
     * Checks that the intent targets CreateBarcodeActivity, starts the form with that intent and
     * fills the fragment's fields in order. With no values the form is left empty.
     */
    private static CreateBarcodeActivity form(Intent started, String... values) {
        assertEquals(CreateBarcodeActivity.class.getName(), started.getComponent().getClassName());
        CreateBarcodeActivity form = Robolectric.buildActivity(CreateBarcodeActivity.class, started).setup().get();
        CreateBarcodeFragment fragment = form.getCurrentFragment();
        for (int i = 0; i < values.length; i++) {
            fragment.fields.get(i).setText(values[i]);
        }
        return form;
    }

    /**
     * Fires the toolbar's create item as a tap would, then idles the main looper so validation,
     * dialogs and toasts have run before the caller checks.
     */
    private static void tapCreate(CreateBarcodeActivity form) {
        ((Toolbar) form.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_create_barcode, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps create, then polls up to 500 times at 20 ms until a started intent targets
     * BarcodeActivity; other intents are passed over. If time runs out, the last non-null intent
     * is returned, which may be another screen or null.
     */
    private static Intent create(CreateBarcodeActivity form) throws Exception {
        tapCreate(form);
        Intent shown = null;
        for (int i = 0; i < 500 && (shown == null || shown.getComponent() == null
                || !BarcodeActivity.class.getName().equals(shown.getComponent().getClassName())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(form).getNextStartedActivity();
            // getNextStartedActivity returns null once the queue is drained, so the last intent
            // seen is kept.
            shown = next != null ? next : shown;
        }
        return shown;
    }

    // B5: a Wi-Fi code and a plain text code from the create tile: encoded, saved to the history, shown on the barcode screen.
    @Test
    public void createCodesFromTheCreateTile() throws Exception {
        CreateActivity home = Robolectric.buildActivity(CreateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.button_wifi).performClick();
        // The Wi-Fi form's two fields take the network name and the password. The ; and : in them
        // must come out escaped in the encoded text checked below.
        CreateBarcodeActivity wifiForm = form(shadowOf(home).getNextStartedActivity(), "home;net", "se:cret");
        assertEquals("QR code", ((Toolbar) wifiForm.findViewById(R.id.toolbar)).getTitle().toString());
        Intent shown = create(wifiForm);
        // The intent from this click is not consumed; the all-QR screen is built directly instead.
        home.findViewById(R.id.button_all_qr).performClick();
        CreateQrCodeAllActivity all = Robolectric.buildActivity(CreateQrCodeAllActivity.class).setup().get();
        all.findViewById(R.id.button_text).performClick();
        Intent shownText = create(form(shadowOf(all).getNextStartedActivity(), "hello"));

        assertEquals(BarcodeActivity.class.getName(), shown.getComponent().getClassName());
        BarcodeEntity wifi = (BarcodeEntity) shown.getSerializableExtra("BARCODE_KEY");
        // home;net becomes home\;net and se:cret becomes se\:cret, with T:WPA added, so separators
        // inside values can't end a field early.
        assertEquals("WIFI:S:home\\;net;T:WPA;P:se\\:cret;;", wifi.text);
        assertEquals(BarcodeSchema.WIFI, wifi.schema);
        // Both the entity and the intent mark the code as created rather than scanned.
        assertTrue(wifi.isGenerated && shown.getBooleanExtra("IS_CREATED", false));
        assertEquals("hello", ((BarcodeEntity) shownText.getSerializableExtra("BARCODE_KEY")).text);
        List<ExportBarcode> history = dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet();
        // Two rows show that both created codes reached the history and nothing else was stored.
        assertEquals(2, history.size());
    }

    // A text the format can't hold is refused with the error dialog, an empty form with a message; neither is saved.
    @Test
    public void createRefusesTextTheFormatCannotHold() throws Exception {
        CreateActivity home = Robolectric.buildActivity(CreateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.button_ean_13).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Letters can't be encoded as EAN-13, so create shows an AlertDialog and starts no
        // activity.
        CreateBarcodeActivity letters = form(started, "not digits");
        tapCreate(letters);
        assertNull(shadowOf(letters).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The same intent builds a second form left with no values; it gets the empty-data toast
        // instead of the dialog.
        CreateBarcodeActivity empty = form(started);
        tapCreate(empty);
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertEquals(app.getString(R.string.create_empty_data), ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    // Importing a contact asks for READ_CONTACTS first (request 101); once granted it opens the contact picker.
    @Test
    public void importContactAsksForThePermissionFirst() throws Exception {
        // Built directly with the QR format and VCARD schema ordinals, the extras the form reads
        // to choose its fields.
        CreateBarcodeActivity form = form(new Intent(app, CreateBarcodeActivity.class)
                .putExtra("BARCODE_FORMAT_KEY", BarcodeFormat.QR_CODE.ordinal()).putExtra("BARCODE_SCHEMA_KEY", BarcodeSchema.VCARD.ordinal()));
        Toolbar toolbar = (Toolbar) form.findViewById(R.id.toolbar);
        // With the vCard schema, the phone item is hidden while the contacts item is used.
        assertFalse(toolbar.getMenu().findItem(R.id.item_phone).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.item_contacts, 0);
        assertEquals(101, shadowOf(form).getLastRequestedPermission().requestCode);
        // Grant result 0 is PERMISSION_GRANTED. The toast that follows shows no app was found to
        // pick a contact.
        form.onRequestPermissionsResult(101, CreateBarcodeActivity.CONTACTS_PERMISSIONS, new int[]{0});
        assertEquals(app.getString(R.string.create_no_app_found), ShadowToast.getTextOfLatestToast());
        // showContact fills the form as a picked contact would. N lists the last name then the
        // first, FN joins them, and ORG stays empty.
        form.getCurrentFragment().showContact("Ada", "Lovelace", "+123", "ada@example.com");
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Lovelace;Ada\nFN:Ada Lovelace\nTEL:+123\nEMAIL:ada@example.com\nORG:\nEND:VCARD",
                form.getCurrentFragment().toBarcodeText());
    }
}
