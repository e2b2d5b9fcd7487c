/*
 * Maps a ZXing BarcodeFormat to the string resource id of its display label, for use in the UI.
 */
package scannerui;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeFormatLabels {
    public static final int getFormatLabelRes(BarcodeFormat barcodeFormat) {
        // A null format fails here, before the switch can dereference it.
        Intrinsics.checkNotNullParameter(barcodeFormat, "<this>");
        switch (barcodeFormat) {
            case UPC_A:
                return R.string.barcode_format_upc_a;
            case UPC_E:
                return R.string.barcode_format_upc_e;
            case EAN_8:
                return R.string.barcode_format_ean_8;
            case EAN_13:
                return R.string.barcode_format_ean_13;
            case CODE_39:
                return R.string.barcode_format_code_39;
            case CODE_93:
                return R.string.barcode_format_code_93;
            case CODE_128:
                return R.string.barcode_format_code_128;
            case CODABAR:
                return R.string.barcode_format_codabar;
            case ITF:
                // ITF is labelled with the ITF-14 string.
                return R.string.barcode_format_itf_14;
            case PDF_417:
                return R.string.barcode_format_pdf_417;
            case AZTEC:
                return R.string.barcode_format_aztec;
            case DATA_MATRIX:
                return R.string.barcode_format_data_matrix;
            // Every format without its own case, QR_CODE included, falls through to the QR code
            // label. For example, MAXICODE also shows as QR code.
            default:
                return R.string.barcode_format_qr_code;
        }
    }
}
