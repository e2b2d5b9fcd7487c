package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;


import com.google.zxing.BarcodeFormat;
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
    private BarcodeDao dao;

    @Before
    public void setUp() {
        BarcodeDatabase.instance = null;
        dao = BarcodeDatabase.getInstance(app).getBarcodeDao();
    }

    @After
    public void tearDown() {
        BarcodeDatabase.instance.close();
        BarcodeDatabase.instance = null;
    }

    private BarcodeEntity saved(String text, BarcodeFormat format, long date) {
        BarcodeEntity barcode = new BarcodeEntity(0, null, text, text, format, BarcodeSchema.OTHER, date, false, false, null, null);
        long id = dao.save(barcode).subscribeOn(Schedulers.io()).blockingGet();
        return new BarcodeEntity(id, null, text, text, format, BarcodeSchema.OTHER, date, false, false, null, null);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // The saves run on the io scheduler and report on the main looper.
    private static void waitUntilFinishing(Activity activity) throws Exception {
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    // B3: a file name is needed; then every saved code goes into the named JSON file.
    @Test
    public void exportHistoryFromTheScreen() throws Exception {
        saved("https://example.com", BarcodeFormat.QR_CODE, 1000L);
        saved("4006381333931", BarcodeFormat.EAN_13, 2000L);
        ExportHistoryActivity activity = Robolectric.buildActivity(ExportHistoryActivity.class).setup().get();
        Button export = (Button) activity.findViewById(R.id.button_export);
        EditText name = (EditText) activity.findViewById(R.id.edit_text_file_name);
        assertFalse(export.isEnabled());
        name.setText("history");
        assertTrue(export.isEnabled());
        name.setText("");
        assertFalse(export.isEnabled());
        name.setText("history");
        ((Spinner) activity.findViewById(R.id.spinner_export_as)).setSelection(1);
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
        List<ExportBarcode> all = dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet();
        ((Completable) new SaveCsvReference(BarcodeSaver.INSTANCE).invoke(app, "codes", all)).blockingAwait();

        assertEquals("date,format,text\n2000,CODE_128,\"say \"\"hi\"\"\nthere\"\n1000,QR_CODE,\"https://example.com/a,b\"\n",
                read(new File(BarcodeSaver.downloads(), "codes.csv")));
    }

    // A file that can't be written ends the save with an error instead of throwing at the caller.
    @Test
    public void unwritableFileEndsTheSaveWithAnError() throws Exception {
        BarcodeSaver.downloads().mkdirs();
        assertTrue(new File(BarcodeSaver.downloads(), "taken").createNewFile());
        List<ExportBarcode> one = Collections.singletonList(new ExportBarcode(1L, BarcodeFormat.QR_CODE, "x"));
        Throwable error = ((Completable) new SaveCsvReference(BarcodeSaver.INSTANCE).invoke(app, "taken/codes", one)).blockingGet();
        assertTrue(error instanceof java.io.IOException);
    }
}
