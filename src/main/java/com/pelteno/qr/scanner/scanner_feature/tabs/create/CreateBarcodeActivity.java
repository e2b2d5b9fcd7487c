/*
 * Opens a form fragment for a chosen format and schema, taken from the intent extras. On the
 * create action it asks the fragment for the code text, encodes it as a test, saves it to the
 * barcode database on the io scheduler, and then opens BarcodeActivity with the stored id. Phone
 * and contact menu items launch pickers, and their results are read back through ContactsContract
 * queries and written into the fragment's fields. The fragment must already be in R.id.container
 * before any result or create call arrives.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.exoplayer2.a.d_2;
import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;

import app.barcode2.BarcodeEntity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import scannerui.BarcodeFormatLabels;
import scannerui.NoOpPlacementListener;

/**
 * Creates a code of one format and schema from the form of CreateBarcodeFragment: encodes it with
 * zxing, saves it to the history and opens the barcode screen. The toolbar can pick a phone number
 * (request 1) or import a contact (permission request 101, then request 2).
 */
public final class CreateBarcodeActivity extends AppCompatActivity {
    /**
     * Holds the BarcodeFormat ordinal.
     */
    public static final String BARCODE_FORMAT_KEY = "BARCODE_FORMAT_KEY";
    /**
     * Holds the BarcodeSchema ordinal, or -1 when there is no schema.
     */
    public static final String BARCODE_SCHEMA_KEY = "BARCODE_SCHEMA_KEY";
    /**
     * Optional text that is prefilled into the form's first field.
     */
    public static final String DEFAULT_TEXT_KEY = "DEFAULT_TEXT_KEY";
    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    /**
     * Result of a phone pick: one number that is put into the phone field.
     */
    public static final int CHOOSE_PHONE_REQUEST_CODE = 1;
    /**
     * Result of a contact pick, started only after the contacts permission is granted.
     */
    public static final int CHOOSE_CONTACT_REQUEST_CODE = 2;
    public static final Companion Companion = new Companion();
    /**
     * Holds the pending save so that onDestroy can dispose of it.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set in onCreate and used by createBarcode, both for the test encode and for the stored
     * entity.
     */
    public BarcodeFormat barcodeFormat;

    public static final class Companion {
        /**
         * Enums travel as ordinals, so the sender and the receiver must share the same enum order.
         * A null schema is sent as -1.
         */
        public static void start(Context context, BarcodeFormat barcodeFormat, BarcodeSchema barcodeSchema, String defaultText) {
            Intent intent = new Intent(context, CreateBarcodeActivity.class);
            intent.putExtra(BARCODE_FORMAT_KEY, barcodeFormat.ordinal());
            intent.putExtra(BARCODE_SCHEMA_KEY, barcodeSchema != null ? barcodeSchema.ordinal() : -1);
            intent.putExtra(DEFAULT_TEXT_KEY, defaultText);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_barcode);
        // Falls back to QR_CODE when the extra is missing. An ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        barcodeFormat = BarcodeFormat.values()[getIntent().getIntExtra(BARCODE_FORMAT_KEY, BarcodeFormat.QR_CODE.ordinal())];
        int schemaIndex = getIntent().getIntExtra(BARCODE_SCHEMA_KEY, -1);
        // -1, whether sent for a null schema or meaning a missing extra, selects OTHER, the
        // plain-text form.
        BarcodeSchema schema = schemaIndex == -1 ? BarcodeSchema.OTHER : BarcodeSchema.values()[schemaIndex];
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(BarcodeFormatLabels.getFormatLabelRes(barcodeFormat));
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.menu_create_barcode);
        // The phone item is shown only for the PHONE schema, and the contacts item only for VCARD.
        toolbar.getMenu().findItem(R.id.item_phone).setVisible(schema == BarcodeSchema.PHONE);
        toolbar.getMenu().findItem(R.id.item_contacts).setVisible(schema == BarcodeSchema.VCARD);
        toolbar.setOnMenuItemClickListener(new d_2(this));
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on the first create. commitNow makes it findable through getCurrentFragment at
        // once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CreateBarcodeFragment.newInstance(schema, getIntent().getStringExtra(DEFAULT_TEXT_KEY)))
                    .commitNow();
        }
    }

    /**
     * Returns null if no fragment is in the container; the callers below would then throw.
     */
    public CreateBarcodeFragment getCurrentFragment() {
        return (CreateBarcodeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public void startActivityForResultIfExists(Intent intent, int requestCode) {
        // resolveActivity returns null when no installed app handles the intent, so a toast is
        // shown instead of starting an activity that could not run.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(this, R.string.create_no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. A denial, or an empty result when the request is
        // cancelled, does nothing.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == 0) {
            startActivityForResultIfExists(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CHOOSE_CONTACT_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a data Uri, is ignored.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == CHOOSE_PHONE_REQUEST_CODE) {
            // The picked Uri points at a phone data row, so its NUMBER column is read directly.
            // Index 2 is used for VCARD and 0 otherwise.
            getCurrentFragment().showPhone(queryFirst(data.getData(), ContactsContract.CommonDataKinds.Phone.NUMBER, null, null));
        } else if (requestCode == CHOOSE_CONTACT_REQUEST_CODE) {
            // The picked contact Uri gives only the contact id; the later queries use it to look
            // up its name, phone and email rows.
            String contactId = queryFirst(data.getData(), ContactsContract.Contacts._ID, null, null);
            String[] args = {contactId};
            // The name columns live in generic Data rows, so the MIME type limits the match to the
            // structured-name row.
            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            // Each value is the first matching row or null, so a contact with several phones or
            // emails yields only the first one the provider returns.
            getCurrentFragment().showContact(
                    queryFirst(ContactsContract.Data.CONTENT_URI, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, selection, new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}),
                    queryFirst(ContactsContract.Data.CONTENT_URI, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, selection, new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}),
                    queryFirst(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", args),
                    queryFirst(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", args));
        }
    }

    public String queryFirst(Uri uri, String column, String selection, String[] selectionArgs) {
        // try-with-resources skips close for a null cursor, so a null query result gives null
        // without throwing.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            // Reads column 0, the only projected column. The result is null when nothing matches.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Encodes the form's text, saves the code and shows it; finish also closes this screen.
     */
    public void createBarcode(BarcodeSchema schema, boolean finish) {
        // The fragment returns an empty string when a required field is blank, and this stops here
        // with a toast.
        String text = getCurrentFragment().toBarcodeText();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.create_empty_data, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The encoded image is discarded; the call only proves that the format can hold the
            // text. Text that is too long or holds bad characters fails here, and then nothing is
            // saved.
            SaveBarcodeAsImageActivity.encode(text, barcodeFormat, null);
        } catch (Exception error) {
            NoOpPlacementListener.showErrorDialog(this, error);
            return;
        }
        // The entity is saved with id 0, and the DAO's result supplies the real id used below. The
        // same text fills both of its text slots.
        BarcodeEntity barcode = new BarcodeEntity(0L, null, text, text, barcodeFormat, schema, System.currentTimeMillis(), true, false, null, null);
        disposable.add(BarcodeDatabase.getInstance(this).getBarcodeDao().save(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    // The entity is rebuilt with the returned id but keeps the original timestamp,
                    // so the screen shows what was stored.
                    BarcodeActivity.Companion.start(this, new BarcodeEntity(id, null, text, text, barcodeFormat, schema, barcode.date, true, false, null, null), true);
                    // onAppSelected passes false, so after an app pick this form stays open behind
                    // the barcode screen.
                    if (finish) {
                        finish();
                    }
                }, error -> NoOpPlacementListener.showErrorDialog(this, error)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of an unfinished save, so its callbacks never touch a destroyed activity.
        disposable.clear();
    }
}
