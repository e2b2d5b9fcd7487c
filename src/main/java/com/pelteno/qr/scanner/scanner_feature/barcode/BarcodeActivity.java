/*
 * Shows one BarcodeEntity that arrives in the intent and acts on it. onCreate reads the entity,
 * draws its image when IS_CREATED is set, and wires the copy, share, search and open buttons.
 * showBarcode fills every view from barcode and rebuilds details, and it runs again after each
 * successful save. Saves and deletes run through BarcodeDao on the io scheduler and deliver their
 * results on the main thread; their subscriptions are held in disposable and cleared in onDestroy.
 * The rename, delete and search-engine dialogs call back into this activity through the listener
 * interfaces it implements.
 */
package com.pelteno.qr.scanner.scanner_feature.barcode;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.otp.OtpActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsTextActivity;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;
import com.pelteno.qr.scanner.usecase.BarcodeDao;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;

import app.ads.CameraSettings;
import app.barcode2.BarcodeDetails;
import app.barcode2.BarcodeEntity;
import dialogs.ErrorDialogFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import scannerui.BarcodeFormatLabels;
import ui.dialogs.DeleteConfirmDialogFragment;
import ui.dialogs.RenameDialogFragment;
import ui.dialogs.SearchEngineDialogFragment;

/**
 * One saved (or just scanned or created) code: its text, the details BarcodeDetails reads from it,
 * and the actions of its kind. The toolbar keeps it as a favourite, renames, shows, saves and
 * deletes it.
 */
public final class BarcodeActivity extends AppCompatActivity implements DeleteConfirmDialogFragment.DeleteConfirmListener,
        RenameDialogFragment.RenameListener, SearchEngineDialogFragment.SearchEngineListener, Toolbar.OnMenuItemClickListener {
    /**
     * The extra key of the entity to show, which Companion.start writes and onCreate reads.
     */
    public static final String BARCODE_KEY = "BARCODE_KEY";
    /**
     * The extra key of the flag that makes onCreate draw the code's image; it defaults to false
     * when the extra is absent.
     */
    public static final String IS_CREATED = "IS_CREATED";
    public static final Companion Companion = new Companion();

    /**
     * Holds the save and delete subscriptions; clearing them in onDestroy stops their callbacks
     * from reaching a destroyed activity.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The entity on screen. It is replaced, never changed in place, after each successful save.
     */
    public BarcodeEntity barcode;
    /**
     * Rebuilt from barcode in each showBarcode call; open reads it, so it always matches the last
     * entity shown.
     */
    public BarcodeDetails details;

    public static final class Companion {
        /**
         * The entity goes into the intent as a Serializable extra, which onCreate reads back with
         * getSerializableExtra.
         */
        public void start(Context context, BarcodeEntity barcode, boolean isCreated) {
            Intent intent = new Intent(context, BarcodeActivity.class);
            intent.putExtra(BARCODE_KEY, barcode);
            intent.putExtra(IS_CREATED, isCreated);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        // Read before the button listeners and showBarcode, which all use barcode.
        barcode = (BarcodeEntity) getIntent().getSerializableExtra(BARCODE_KEY);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setOnMenuItemClickListener(this);
        // Only a code that was just created gets its image drawn; otherwise the ImageView keeps
        // the visibility its layout gives it.
        if (getIntent().getBooleanExtra(IS_CREATED, false)) {
            ImageView image = findViewById(R.id.image_view_barcode);
            image.setImageBitmap(BarcodeImageActivity.createBitmap(barcode));
            image.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.button_copy).setOnClickListener(view -> copy(barcode.text));
        // A null chooser title leaves the system's default title; any app that accepts plain text
        // can receive the code's text.
        findViewById(R.id.button_share).setOnClickListener(view -> startIntent(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, barcode.text), null)));
        findViewById(R.id.button_search).setOnClickListener(view -> search());
        findViewById(R.id.button_open).setOnClickListener(view -> open());
        showBarcode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    /**
     * Repaints every field from barcode, including which favourite menu item shows, so it can run
     * again after a save to show the changed entity.
     */
    public void showBarcode() {
        details = new BarcodeDetails(barcode);
        ((TextView) findViewById(R.id.text_view_date)).setText(DateFormat.format("dd.MM.yyyy HH:mm", barcode.date));
        ((TextView) findViewById(R.id.text_view_format)).setText(BarcodeFormatLabels.getFormatLabelRes(barcode.format));
        TextView name = findViewById(R.id.text_view_name);
        name.setText(barcode.name);
        // A code without a name hides the name row instead of showing an empty line.
        name.setVisibility(barcode.name == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.text_view_text)).setText(barcode.formattedText);
        TextView detailsView = findViewById(R.id.text_view_details);
        String detailsText = describe(details);
        detailsView.setText(detailsText);
        // describe returns "" when no detail has a value, and then the details view is hidden.
        detailsView.setVisibility(detailsText.isEmpty() ? View.GONE : View.VISIBLE);
        Button open = findViewById(R.id.button_open);
        int openText = openText(barcode);
        // openText returns 0 for kinds without an action, so the button is hidden; setText is
        // skipped because 0 is not a string resource.
        open.setVisibility(openText == 0 ? View.GONE : View.VISIBLE);
        if (openText != 0) {
            open.setText(openText);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Exactly one of the two favourite items is visible, chosen by isFavorite.
        toolbar.getMenu().findItem(R.id.item_add_to_favorites).setVisible(!barcode.isFavorite);
        toolbar.getMenu().findItem(R.id.item_remove_from_favorites).setVisible(barcode.isFavorite);
    }

    /**
     * "Label: value" lines of the details that the code holds.
     */
    public String describe(BarcodeDetails d) {
        // The order of the add calls is the order of the lines. For a contact with first name
        // "Ann" and phone "123", only those two lines appear: the first-name label with "Ann", a
        // newline, then the phone label with "123".
        StringBuilder text = new StringBuilder();
        add(text, R.string.barcode_field_first_name, d.firstName);
        add(text, R.string.barcode_field_last_name, d.lastName);
        add(text, R.string.barcode_field_organization, d.organization);
        add(text, R.string.barcode_field_title, d.title);
        add(text, R.string.barcode_field_phone, d.phone);
        add(text, R.string.barcode_field_mobile, d.mobile);
        add(text, R.string.barcode_field_work_phone, d.workPhone);
        add(text, R.string.barcode_field_fax, d.fax);
        add(text, R.string.barcode_field_work_fax, d.workFax);
        add(text, R.string.barcode_field_email, d.email);
        add(text, R.string.barcode_field_subject, d.emailSubject);
        add(text, R.string.barcode_field_body, d.emailBody);
        add(text, R.string.barcode_field_message, d.message);
        add(text, R.string.barcode_field_street, d.street);
        add(text, R.string.barcode_field_city, d.city);
        add(text, R.string.barcode_field_state, d.state);
        add(text, R.string.barcode_field_zip, d.zip);
        add(text, R.string.barcode_field_country, d.addressCountry);
        add(text, R.string.barcode_field_website, d.website);
        add(text, R.string.barcode_field_note, d.note);
        add(text, R.string.barcode_field_bookmark_title, d.bookmarkTitle);
        add(text, R.string.barcode_field_url, d.url);
        add(text, R.string.barcode_field_geo, d.geo);
        add(text, R.string.barcode_field_event_summary, d.eventSummary);
        add(text, R.string.barcode_field_event_location, d.eventLocation);
        add(text, R.string.barcode_field_event_description, d.eventDescription);
        // Event times are formatted like the saved date; a null time stays null, so add skips it.
        add(text, R.string.barcode_field_event_start, d.eventStart == null ? null : DateFormat.format("dd.MM.yyyy HH:mm", d.eventStart));
        add(text, R.string.barcode_field_event_end, d.eventEnd == null ? null : DateFormat.format("dd.MM.yyyy HH:mm", d.eventEnd));
        add(text, R.string.barcode_field_ssid, d.ssid);
        add(text, R.string.barcode_field_password, d.password);
        add(text, R.string.barcode_field_encryption, d.encryptionType);
        add(text, R.string.barcode_field_hidden, d.hidden);
        add(text, R.string.barcode_field_identity, d.identity);
        add(text, R.string.barcode_field_eap_method, d.eapMethod);
        add(text, R.string.barcode_field_phase2_method, d.phase2Method);
        add(text, R.string.barcode_field_certificate, d.certificate);
        add(text, R.string.barcode_field_app, d.appLink);
        // addressCountry and country share the same label, so a code with both values shows two
        // lines under it.
        add(text, R.string.barcode_field_country, d.country);
        return text.toString();
    }

    /**
     * Appends "label: value" and adds a newline only when text already holds a line, so the result
     * has no leading or trailing newline. A null value, or one whose toString is empty, adds
     * nothing; values that are not strings appear through their toString.
     */
    public void add(StringBuilder text, int label, Object value) {
        if (value == null || value.toString().isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(getString(label)).append(": ").append(value);
    }

    /**
     * The label of the main action of the code's kind, or 0 for plain text.
     */
    public static int openText(BarcodeEntity barcode) {
        // Kinds that share an action share a label. Any kind not listed gives 0, which showBarcode
        // reads as "no button".
        switch (barcode.schema) {
            case URL:
            case BOOKMARK:
            case YOUTUBE:
            case CRYPTOCURRENCY:
                return R.string.activity_barcode_open_link;
            case APP:
                return R.string.activity_barcode_open_app;
            case GEO:
            case GOOGLE_MAPS:
                return R.string.activity_barcode_show_on_map;
            case PHONE:
                return R.string.activity_barcode_call;
            case SMS:
            case MMS:
                return R.string.activity_barcode_send_sms;
            case EMAIL:
                return R.string.activity_barcode_send_email;
            case VCARD:
            case MECARD:
                return R.string.activity_barcode_add_contact;
            case VEVENT:
                return R.string.activity_barcode_add_event;
            case WIFI:
                return R.string.activity_barcode_connect_wifi;
            case OTP_AUTH:
                return R.string.activity_barcode_show_otp;
            default:
                return 0;
        }
    }

    /**
     * Has a branch for each kind that openText labels. The default branch does nothing, and for
     * those kinds showBarcode has already hidden the button.
     */
    public void open() {
        BarcodeDetails d = details;
        switch (barcode.schema) {
            case URL:
            case BOOKMARK:
                // A URL or bookmark without a parsed url falls back to the raw scanned text.
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(d.url != null ? d.url : barcode.text)));
                break;
            case YOUTUBE:
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(d.youtubeUrl)));
                break;
            case CRYPTOCURRENCY:
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(d.cryptocurrency)));
                break;
            case APP:
                // Uses the app link when there is one; otherwise the package name is parsed as a
                // URI.
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(d.appLink != null ? d.appLink : d.appPackage)));
                break;
            case GEO:
            case GOOGLE_MAPS:
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(d.geo)));
                break;
            case PHONE:
                // With no number the dialer still opens, with an empty "tel:" address.
                startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (d.phone != null ? d.phone : ""))));
                break;
            case SMS:
            case MMS:
                // sms_body carries the message as the extra that prefills the text.
                startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (d.phone != null ? d.phone : ""))).putExtra("sms_body", d.message));
                break;
            case EMAIL:
                startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (d.email != null ? d.email : "")))
                        .putExtra(Intent.EXTRA_SUBJECT, d.emailSubject).putExtra(Intent.EXTRA_TEXT, d.emailBody));
                break;
            case VCARD:
            case MECARD: {
                // For first name "Ann" and no last name, "Ann " is trimmed to "Ann"; with neither
                // name, the result is empty.
                String name = ((d.firstName != null ? d.firstName : "") + " " + (d.lastName != null ? d.lastName : "")).trim();
                // The main phone falls back to mobile when phone is null; workPhone goes in as the
                // secondary number.
                startIntent(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                        .putExtra(ContactsContract.Intents.Insert.NAME, name)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, d.phone != null ? d.phone : d.mobile)
                        .putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, d.workPhone)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, d.email)
                        .putExtra(ContactsContract.Intents.Insert.COMPANY, d.organization)
                        .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, d.title)
                        .putExtra(ContactsContract.Intents.Insert.NOTES, d.note));
                break;
            }
            case VEVENT: {
                Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, d.eventSummary)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, d.eventLocation)
                        .putExtra(CalendarContract.Events.DESCRIPTION, d.eventDescription);
                // Begin and end times are added only when present, unboxed from Long because the
                // extras are long milliseconds.
                if (d.eventStart != null) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, d.eventStart.longValue());
                }
                if (d.eventEnd != null) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, d.eventEnd.longValue());
                }
                startIntent(intent);
                break;
            }
            case WIFI:
                // The password goes to the clipboard, to be pasted in the system's Wi-Fi settings.
                if (d.password != null) {
                    copy(d.password);
                }
                startIntent(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case OTP_AUTH:
                // The otpauth URL opens in this app's OtpActivity instead of going out through
                // startIntent.
                OtpActivity.Companion.start(this, d.otpAuthUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Every outside intent goes through here. When no app can handle the intent, a short toast
     * appears instead of the exception propagating.
     */
    public void startIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_barcode_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts text on the primary clip, replacing what was there, and confirms with a toast. The copy
     * button and the Wi-Fi branch of open both use it.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        Toast.makeText(this, R.string.activity_barcode_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Searches the text with the engine chosen in the settings, asking for one when none is.
     */
    public void search() {
        // SearchEngine.NONE means the user has not chosen an engine. The dialog's choice comes
        // back through onSearchEngineSelected, the same method a saved engine calls directly.
        SearchEngine engine = CameraSettings.getInstance(this).getSearchEngine();
        if (engine == SearchEngine.NONE) {
            new SearchEngineDialogFragment().show(getSupportFragmentManager(), "");
        } else {
            onSearchEngineSelected(engine);
        }
    }

    @Override
    public void onSearchEngineSelected(SearchEngine searchEngine) {
        // The text is URL-encoded and appended to the engine's template; for example, "a b" is
        // appended as "a%20b".
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(searchEngine.templateUrl + Uri.encode(barcode.text))));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the items handled here and false for any other id, so the toolbar can
        // pass those on.
        int id = item.getItemId();
        if (id == R.id.item_add_to_favorites || id == R.id.item_remove_from_favorites) {
            // Rebuilds the entity with every field copied and only isFavorite changed: true for
            // the add item, false for the remove item.
            save(new BarcodeEntity(barcode.id, barcode.name, barcode.text, barcode.formattedText, barcode.format, barcode.schema, barcode.date,
                    barcode.isGenerated, id == R.id.item_add_to_favorites, barcode.errorCorrectionLevel, barcode.country));
        } else if (id == R.id.item_rename) {
            // The new name comes back through onRenamed.
            RenameDialogFragment.newInstance(barcode.name).show(getSupportFragmentManager(), "");
        } else if (id == R.id.item_show_image) {
            BarcodeImageActivity.Companion.start(this, barcode);
        } else if (id == R.id.item_save_as_image) {
            SaveBarcodeAsImageActivity.Companion.start(this, barcode);
        } else if (id == R.id.item_save_as_text) {
            SaveBarcodeAsTextActivity.Companion.start(this, barcode);
        } else if (id == R.id.item_delete) {
            // The confirmation comes back through onDeleteConfirmed.
            DeleteConfirmDialogFragment.newInstance(R.string.dialog_delete_barcode_message).show(getSupportFragmentManager(), "");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onRenamed(String name) {
        // An empty name is stored as null, which makes showBarcode hide the name row.
        save(new BarcodeEntity(barcode.id, name.isEmpty() ? null : name, barcode.text, barcode.formattedText, barcode.format, barcode.schema, barcode.date,
                barcode.isGenerated, barcode.isFavorite, barcode.errorCorrectionLevel, barcode.country));
    }

    /**
     * Stores the changed code (a code not saved yet gets its id now) and shows it.
     */
    public void save(BarcodeEntity changed) {
        // The DAO emits the stored row's id, and the entity is rebuilt around it so later saves
        // and deletes use that id. The screen is then redrawn. On an error a dialog shows and
        // barcode stays as it was.
        disposable.add(getBarcodeDao().save(changed).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(id -> {
            barcode = new BarcodeEntity(id, changed.name, changed.text, changed.formattedText, changed.format, changed.schema, changed.date,
                    changed.isGenerated, changed.isFavorite, changed.errorCorrectionLevel, changed.country);
            showBarcode();
        }, this::showError));
    }

    @Override
    public void onDeleteConfirmed() {
        // On success the activity finishes; on failure it stays open and shows the error.
        disposable.add(getBarcodeDao().delete(barcode.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::finish, this::showError));
    }

    public BarcodeDao getBarcodeDao() {
        // Looked up on each call through BarcodeDatabase.getInstance, not kept in a field.
        return BarcodeDatabase.getInstance(this).getBarcodeDao();
    }

    /**
     * The error callback of every database subscription in this activity.
     */
    public void showError(Throwable error) {
        ErrorDialogFragment.newInstance(this, error).show(getSupportFragmentManager(), "");
    }
}
