/*
 * Converts a ZXing decode result into a BarcodeEntity and classifies its text by prefix. toBarcode
 * copies the text, format and timestamp from the result and reads two optional metadata entries as
 * strings. It then calls parseSchema for the schema. parseSchema tests the prefixes in a fixed
 * order and falls back to OTHER.
 */
package com.pelteno.qr.scanner.usecase;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import java.util.Locale;
import java.util.Map;

import app.barcode2.BarcodeEntity;

/**
 * Turns a decoded code into a barcode the app can show and keep; the schema comes from the
 * text's prefix.
 */
public final class VastControllerRef {
    public static final VastControllerRef INSTANCE = new VastControllerRef();

    /**
     * The raw text fills both text arguments, and the first argument is 0L.
     */
    public BarcodeEntity toBarcode(Result result) {
        String text = result.getText();
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        // The metadata map and each entry may be absent, so both are null-checked. Entries that
        // are present are kept as their toString forms.
        Object errorCorrectionLevel = metadata != null ? metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL) : null;
        Object country = metadata != null ? metadata.get(ResultMetadataType.POSSIBLE_COUNTRY) : null;
        return new BarcodeEntity(0L, null, text, text, result.getBarcodeFormat(), parseSchema(text), result.getTimestamp(), false, false,
                errorCorrectionLevel != null ? errorCorrectionLevel.toString() : null, country != null ? country.toString() : null);
    }

    public BarcodeSchema parseSchema(String text) {
        // Trimming and lower-casing make matching ignore case and surrounding spaces: "
        // WIFI:S:home;;" matches wifi:. The entity still keeps the original text.
        String value = text.trim().toLowerCase(Locale.ROOT);
        if (value.startsWith("wifi:")) {
            return BarcodeSchema.WIFI;
        }
        if (value.startsWith("mailto:") || value.startsWith("matmsg:")) {
            return BarcodeSchema.EMAIL;
        }
        if (value.startsWith("tel:")) {
            return BarcodeSchema.PHONE;
        }
        if (value.startsWith("smsto:") || value.startsWith("sms:")) {
            return BarcodeSchema.SMS;
        }
        if (value.startsWith("mmsto:") || value.startsWith("mms:")) {
            return BarcodeSchema.MMS;
        }
        if (value.startsWith("begin:vcard")) {
            return BarcodeSchema.VCARD;
        }
        if (value.startsWith("mecard:")) {
            return BarcodeSchema.MECARD;
        }
        if (value.startsWith("begin:vevent") || value.startsWith("begin:vcalendar")) {
            return BarcodeSchema.VEVENT;
        }
        if (value.startsWith("geo:")) {
            return BarcodeSchema.GEO;
        }
        if (value.startsWith("otpauth://")) {
            return BarcodeSchema.OTP_AUTH;
        }
        if (value.startsWith("mebkm:")) {
            return BarcodeSchema.BOOKMARK;
        }
        if (value.startsWith("bitcoin:") || value.startsWith("bitcoincash:") || value.startsWith("ethereum:") || value.startsWith("litecoin:") || value.startsWith("dash:")) {
            return BarcodeSchema.CRYPTOCURRENCY;
        }
        if (value.startsWith("market://") || value.startsWith("https://play.google.com/store/apps")) {
            return BarcodeSchema.APP;
        }
        if (value.startsWith("vnd.youtube:") || value.matches("https?://(www\\.|m\\.)?(youtube\\.com|youtu\\.be)/.*")) {
            return BarcodeSchema.YOUTUBE;
        }
        if (value.matches("https?://(maps\\.google\\.[a-z.]+|(www\\.)?google\\.[a-z.]+/maps)([/?].*)?")) {
            return BarcodeSchema.GOOGLE_MAPS;
        }
        if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("www.")) {
            return BarcodeSchema.URL;
        }
        return BarcodeSchema.OTHER;
    }
}
