/*
 * Turns scanned codes into CSV or JSON text, writes it to the public Downloads directory, then
 * asks the media scanner to index the file so other apps can see it. The two export methods build
 * the whole text in memory from the list. saveFile writes text the caller has already built for
 * one code. All three go through downloads and write. INSTANCE is one shared instance with no
 * fields of its own.
 */
package com.pelteno.qr.scanner.usecase;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.barcode2.BarcodeEntity;
import app.barcode2.ExportBarcode;

/**
 * Writes codes as CSV or JSON files into the shared Downloads folder.
 */
public final class BarcodeSaver {
    public static final BarcodeSaver INSTANCE = new BarcodeSaver();
    public static final String CSV_HEADER = "date,format,text\n";

    /** The history as CSV: one header line, then one line per code. */
    public void saveBarcodesToFile(Context context, String fileName, List<ExportBarcode> barcodes) throws IOException {
        // Starting from the header means an empty list still gives a valid file holding only the
        // header line.
        StringBuilder csv = new StringBuilder(CSV_HEADER);
        for (ExportBarcode barcode : barcodes) {
            csv.append(csvLine(barcode.date, barcode.format, barcode.text));
        }
        // ".csv" is appended to fileName, so callers pass the name without an extension; an
        // existing file with that name is overwritten.
        write(context, new File(downloads(), fileName + ".csv"), csv.toString().getBytes(StandardCharsets.UTF_8), "text/csv");
    }

    /** The history as a JSON array of {date, format, text}. */
    public void saveBarcodes(Context context, String fileName, List<ExportBarcode> barcodes) throws IOException, JSONException {
        JSONArray json = new JSONArray();
        for (ExportBarcode barcode : barcodes) {
            json.put(convertToJson(barcode.date, barcode.format, barcode.text));
        }
        write(context, new File(downloads(), fileName + ".json"), json.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public String formatBarcode(BarcodeEntity barcode) {
        return CSV_HEADER + csvLine(barcode.date, barcode.format, barcode.text);
    }

    /**
     * The format is stored by its enum name, so QR_CODE becomes "format":"QR_CODE".
     */
    public JSONObject convertToJson(long date, BarcodeFormat format, String text) throws JSONException {
        return new JSONObject().put("date", date).put("format", format.name()).put("text", text);
    }

    /** One code's file, named after the code's date. */
    public void saveFile(Context context, BarcodeEntity barcode, String content, String extension, String mimeType) throws IOException {
        // The extension is joined directly and must carry its dot: date 12 with ".csv" gives
        // barcode_12.csv. Two codes with the same date share one file name.
        write(context, new File(downloads(), "barcode_" + barcode.date + extension), content.getBytes(StandardCharsets.UTF_8), mimeType);
    }

    public static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static void write(Context context, File file, byte[] content, String mimeType) throws IOException {
        // Creates Downloads if it is missing, because FileOutputStream does not create missing
        // directories.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Runs after try-with-resources has closed the stream, so the scanner indexes the complete
        // file; the null listener means no completion callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, null);
    }

    // The text is quoted, with its quotes doubled, so commas and line breaks stay inside the field.
    public static String csvLine(long date, BarcodeFormat format, String text) {
        // Example: date 5, QR_CODE and the text He said "hi" give 5,QR_CODE,"He said ""hi""" plus
        // a newline. text must not be null, because replace is called on it.
        return date + "," + format.name() + ",\"" + text.replace("\"", "\"\"") + "\"\n";
    }
}
