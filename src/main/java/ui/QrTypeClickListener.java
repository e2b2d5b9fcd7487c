/*
 * Opens the barcode creation screen for a QR code with a preset schema chosen by type: 0 picks the
 * cryptocurrency schema, and any other value picks the OTP auth schema. Both branches send the
 * same three extras, so the opened activity gets the format and schema as enum ordinals and a null
 * default text.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.qr.CreateQrCodeAllActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import kotlin.jvm.internal.Intrinsics;

public final class QrTypeClickListener implements View.OnClickListener {
    public final CreateQrCodeAllActivity activity;
    public final int type;

    public QrTypeClickListener(CreateQrCodeAllActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {

                CreateQrCodeAllActivity host = activity;
                int REQUEST_CODE = CreateQrCodeAllActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");

                BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
                BarcodeSchema barcodeSchema = BarcodeSchema.CRYPTOCURRENCY;
                Intrinsics.checkNotNullParameter(barcodeFormat, "barcodeFormat");

                Intent intent = new Intent((Context) host, CreateBarcodeActivity.class);
                // Ordinals are sent, not names, so the receiver must decode them with the same
                // enum order; reordering the BarcodeSchema constants would change which schema
                // opens.
                intent.putExtra("BARCODE_FORMAT_KEY", barcodeFormat.ordinal());
                // -1 stands for no schema. Here the schema is a fixed constant, so its ordinal is
                // what gets sent.
                intent.putExtra("BARCODE_SCHEMA_KEY", barcodeSchema != null ? barcodeSchema.ordinal() : -1);
                intent.putExtra("DEFAULT_TEXT_KEY", (String) null);
                ((Context) host).startActivity(intent);
                break;
            }
            default: {

                CreateQrCodeAllActivity host2 = activity;
                int REQUEST_CODE = CreateQrCodeAllActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host2, "this$0");

                BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
                BarcodeSchema barcodeSchema = BarcodeSchema.OTP_AUTH;
                Intrinsics.checkNotNullParameter(barcodeFormat, "barcodeFormat");

                Intent intent = new Intent((Context) host2, CreateBarcodeActivity.class);
                intent.putExtra("BARCODE_FORMAT_KEY", barcodeFormat.ordinal());
                intent.putExtra("BARCODE_SCHEMA_KEY", barcodeSchema != null ? barcodeSchema.ordinal() : -1);
                intent.putExtra("DEFAULT_TEXT_KEY", (String) null);
                ((Context) host2).startActivity(intent);
                break;
            }
        }
    }
}
