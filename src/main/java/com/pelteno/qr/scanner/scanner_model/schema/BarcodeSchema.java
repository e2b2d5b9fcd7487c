package com.pelteno.qr.scanner.scanner_model.schema;

/**
 * The kind of content a barcode's text holds; OTHER is plain text.
 */
public enum BarcodeSchema {
    APP,
    BOOKMARK,
    CRYPTOCURRENCY,
    EMAIL,
    GEO,
    GOOGLE_MAPS,
    MECARD,
    MMS,
    NFC,
    OTP_AUTH,
    OTHER,
    PHONE,
    SMS,
    URL,
    VCARD,
    VEVENT,
    WIFI,
    YOUTUBE
}
