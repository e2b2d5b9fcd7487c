/*
 * Robolectric tests of barcode storage, the screens built on it and the parsing of scanned text.
 * Each test gets its own database: setUp clears the static singleton before asking for it, and
 * tearDown closes and clears it again. Rows are written through the DAO on Rx io threads and read
 * back with raw SQL. Screen tests drive menus, dialogs and lists on the main looper and poll until
 * the asynchronous database work is reflected in the UI. The parsing tests build BarcodeDetails
 * from text and check the fields it fills, or leaves null.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.activity.HistoryActivity;
import com.pelteno.qr.scanner.activity.MainActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeImageActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.otp.OtpActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeDao;
import com.pelteno.qr.scanner.usecase.BarcodeDaoImpl;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import app.barcode2.BarcodeDetails;
import app.barcode2.BarcodeEntity;
import app.otp.OtpData;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import barcode.history.ui.BarcodeHistoryListFragment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BarcodeDao dao;

    @Before
    public void setUp() {
        // Without clearing the singleton, getInstance would hand back the database from the
        // previous test, which tearDown has already closed.
        BarcodeDatabase.instance = null;
        dao = BarcodeDatabase.getInstance(app).getBarcodeDao();
    }

    @After
    public void tearDown() {
        // Closing before nulling releases the database; nulling makes the next setUp build a fresh
        // one.
        BarcodeDatabase.instance.close();
        BarcodeDatabase.instance = null;
    }

    /**
     * Builds an unsaved QR code row: id 0, no name, the text used as both text and formatted text,
     * not generated, with the given schema, date and favorite flag.
     */
    private static BarcodeEntity code(String text, BarcodeSchema schema, long date, boolean favorite) {
        return new BarcodeEntity(0, null, text, text, BarcodeFormat.QR_CODE, schema, date, false, favorite, null, null);
    }

    /**
     * Blocks on an io thread until save returns the id, then copies the entity with that id so
     * callers can open, replace or delete that exact row.
     */
    private BarcodeEntity saved(BarcodeEntity barcode) {
        long id = dao.save(barcode).subscribeOn(Schedulers.io()).blockingGet();
        return new BarcodeEntity(id, barcode.name, barcode.text, barcode.formattedText, barcode.format, barcode.schema, barcode.date,
                barcode.isGenerated, barcode.isFavorite, null, null);
    }

    /**
     * Reads the codes table directly, bypassing the DAO, so index 0 is always the newest date.
     * With favorites true only rows with isFavorite = 1 are returned. The cursor is closed by
     * try-with-resources once readBarcodes has consumed it.
     */
    private List<BarcodeEntity> rows(boolean favorites) {
        String sql = "SELECT * FROM codes" + (favorites ? " WHERE isFavorite = 1" : "") + " ORDER BY date DESC";
        return Single.fromCallable(() -> {
            try (Cursor cursor = BarcodeDatabase.instance.query(sql, null)) {
                return BarcodeDaoImpl.readBarcodes(cursor);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Runs the main looper until the condition holds (database work runs on Rx io threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms sleep, about 5 s plus idle time. The looper is idled before
        // each check, so results posted from io threads are delivered before the condition is
        // read.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns the dialog of the first DialogFragment attached to the activity; dialogs shown by a
     * child fragment are not found here.
     */
    private static AlertDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    private static void menu(Toolbar toolbar, int id) {
        // Runs the same handler a tap on the toolbar item would; idling lets work the handler
        // posts to the main looper finish.
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barcodeScreenShowsParsedContentAndSavesItsChanges() throws Exception {
        BarcodeEntity vcard = saved(code("BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nTEL;TYPE=CELL:+123\nEMAIL:j@d.com\nEND:VCARD", BarcodeSchema.VCARD, 5, false));
        Intent intent = new Intent(app, BarcodeActivity.class).putExtra(BarcodeActivity.BARCODE_KEY, vcard);
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class, intent).setup().get();
        String details = ((TextView) activity.findViewById(R.id.text_view_details)).getText().toString();
        // The details text is the failure message, so a mismatch shows what the screen actually
        // rendered.
        assertTrue(details, details.contains("First name: John") && details.contains("Mobile: +123") && details.contains("E-mail: j@d.com"));
        assertEquals("Add contact", ((TextView) activity.findViewById(R.id.button_open)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        menu(toolbar, R.id.item_add_to_favorites);
        // The favorite flag changes asynchronously, so the test waits on the activity's own copy
        // before checking the database.
        waitFor(() -> activity.barcode.isFavorite);
        assertEquals(1, rows(true).size());

        menu(toolbar, R.id.item_rename);
        AlertDialog rename = dialog(activity);
        ((EditText) rename.findViewById(R.id.edit_text_barcode_name)).setText("Johnny");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Johnny".equals(activity.barcode.name));
        assertEquals("Johnny", rows(false).get(0).name);
        // Renaming must keep the favorite flag set by the previous step.
        assertTrue(rows(false).get(0).isFavorite);

        menu(toolbar, R.id.item_show_image);
        // Showing the image only starts BarcodeImageActivity; the started intent is inspected
        // rather than launched.
        assertEquals(BarcodeImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        menu(toolbar, R.id.item_delete);
        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming delete finishes the screen; waiting for isFinishing ensures the row is gone
        // before querying.
        waitFor(activity::isFinishing);
        assertTrue(rows(false).isEmpty());
    }

    @Test
    public void historyListsNewestFirstWithFavoritesAndOpensAndClears() throws Exception {
        // Dates 1000, 3000 and 2000 are out of insertion order, so a newest-first list must show
        // WIFI (3000), then plain text (2000), then the URL (1000).
        saved(code("https://a.example", BarcodeSchema.URL, 1000, false));
        saved(code("WIFI:S:home;P:secret;;", BarcodeSchema.WIFI, 3000, true));
        saved(code("plain text", BarcodeSchema.OTHER, 2000, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_history).performClick();
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), tile.getComponent().getClassName());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, tile).setup().visible().get();
        RecyclerView all = list(activity, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // The items arrive after the first layout pass; measuring with unspecified specs and
        // laying out again makes the rows exist as child views at positions 0 and 1.
        all.measure(0, 0);
        all.layout(0, 0, 1000, 2000);
        TextView first = all.getChildAt(0).findViewById(R.id.text_view_text);
        assertEquals("WIFI:S:home;P:secret;;", first.getText().toString());
        assertEquals("plain text", ((TextView) all.getChildAt(1).findViewById(R.id.text_view_text)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favorites = list(activity, 1);
        waitFor(() -> favorites.getAdapter() != null && favorites.getAdapter().getItemCount() == 1);

        // Clicking the top row opens BarcodeActivity with the entity passed as a serializable
        // extra, so its schema is read back from the intent.
        all.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarcodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(BarcodeSchema.WIFI, ((BarcodeEntity) opened.getSerializableExtra(BarcodeActivity.BARCODE_KEY)).schema);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        menu(toolbar, R.id.item_clear_history);
        // The clear-history confirmation is owned by the history fragment's child fragment
        // manager, so the dialog helper, which searches the activity's fragments, cannot be used.
        Fragment history = activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        ((AlertDialog) ((DialogFragment) history.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 0);
        assertTrue(rows(false).isEmpty());
    }

    @Test
    public void emptyHistoryShowsNoRows() throws Exception {
        // With no rows saved, the short sleep gives the io query time to finish before idling
        // delivers its empty result.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().visible().get();
        RecyclerView all = list(activity, 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, all.getAdapter().getItemCount());
    }

    /**
     * Finds the list fragment inside the history fragment by its TYPE_KEY argument (0 for all
     * rows, 1 for favorites, as used above) and returns its RecyclerView; fails the test if
     * absent.
     */
    private static RecyclerView list(HistoryActivity activity, int type) {
        Fragment history = activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        for (Fragment fragment : history.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BarcodeHistoryListFragment && fragment.requireArguments().getInt("TYPE_KEY") == type) {
                return fragment.requireView().findViewById(R.id.recycler_view_history);
            }
        }
        throw new AssertionError("no list " + type);
    }

    private static BarcodeDetails details(BarcodeSchema schema, String text) {
        return new BarcodeDetails(code(text, schema, 0, false));
    }

    @Test
    public void wifiFieldsKeepEscapesAndHiddenIsNullWhenAbsent() {
        // Backslash-escaped ';' and ':' are unescaped in values, and a lowercase "wifi:" prefix is
        // accepted. hidden stays null when there is no H field, and text without the prefix yields
        // no SSID.
        BarcodeDetails wifi = details(BarcodeSchema.WIFI, "wifi:T:WPA;S:my\\;net;P:p\\:w;H:true;E:PEAP;I:bob;PH2:MSCHAPV2;;");
        assertEquals("my;net", wifi.ssid);
        assertEquals("p:w", wifi.password);
        assertEquals("WPA", wifi.encryptionType);
        assertEquals(Boolean.TRUE, wifi.hidden);
        assertEquals("bob", wifi.identity);
        assertEquals("PEAP", wifi.eapMethod);
        assertEquals("MSCHAPV2", wifi.phase2Method);
        assertNull(details(BarcodeSchema.WIFI, "WIFI:S:x;;").hidden);
        assertNull(details(BarcodeSchema.WIFI, "S:x;P:y;;").ssid);
    }

    @Test
    public void vcardSortsPhonesByTypeAndReadsTheAddress() {
        // Phones are sorted by their TYPE: TEL:1 is the first untyped one and later TEL:6 does not
        // replace it; WORK,FAX, FAX, WORK and CELL each get their own field. ORG parts are joined
        // with a space, ADR components fill street through country, a WORK URL becomes the
        // website, and the NOTE continuation line is folded.
        BarcodeDetails card = details(BarcodeSchema.VCARD, "BEGIN:VCARD\r\nN:Doe;Jane;;;\r\nORG:Acme;Lab\r\nTITLE:Boss\r\nTEL:1\r\nTEL;TYPE=WORK,FAX:2\r\n"
                + "TEL;FAX:3\r\nTEL;TYPE=WORK:4\r\nTEL;CELL:5\r\nTEL:6\r\nADR;TYPE=HOME:;;Main St 1;Town;ST;12345;Land\r\nURL;TYPE=WORK:w.example\r\nURL:u.example\r\n"
                + "NOTE:long\r\n line\r\nEND:VCARD");
        assertEquals("Jane", card.firstName);
        assertEquals("Doe", card.lastName);
        assertEquals("Acme Lab", card.organization);
        assertEquals("1", card.phone);
        assertEquals("2", card.workFax);
        assertEquals("3", card.fax);
        assertEquals("4", card.workPhone);
        assertEquals("5", card.mobile);
        assertEquals("Main St 1", card.street);
        assertEquals("Town", card.city);
        assertEquals("ST", card.state);
        assertEquals("12345", card.zip);
        assertEquals("Land", card.addressCountry);
        assertEquals("w.example", card.website);
        assertEquals("u.example", card.url);
        // FN fills the first name when there is no N; text without BEGIN:VCARD is not parsed at
        // all.
        assertEquals("Solo", details(BarcodeSchema.VCARD, "BEGIN:VCARD\nFN:Solo\nEND:VCARD").firstName);
        assertNull(details(BarcodeSchema.VCARD, "N:Doe;Jane").firstName);
    }

    @Test
    public void meCardAndEmailFormsAreRead() {
        // In a MeCard N field the part before the comma is the last name; a single name becomes
        // the first name.
        BarcodeDetails me = details(BarcodeSchema.MECARD, "MECARD:N:Doe,John;TEL:123;EMAIL:j@d.com;NOTE:hi;;");
        assertEquals("John", me.firstName);
        assertEquals("Doe", me.lastName);
        assertEquals("123", me.phone);
        assertEquals("hi", me.note);
        assertEquals("Single", details(BarcodeSchema.MECARD, "MECARD:N:Single;;").firstName);

        // mailto values are percent-decoded. In the SMTP form the text splits on colons into
        // address, subject and body, with later colons kept in the body. A bare address without
        // any of these forms gives no e-mail.
        BarcodeDetails mailto = details(BarcodeSchema.EMAIL, "mailto:a%40b.com?subject=Hi%20there&body=x");
        assertEquals("a@b.com", mailto.email);
        assertEquals("Hi there", mailto.emailSubject);
        assertEquals("x", mailto.emailBody);
        BarcodeDetails matmsg = details(BarcodeSchema.EMAIL, "MATMSG:TO:c@d.com;SUB:S;BODY:B;;");
        assertEquals("c@d.com", matmsg.email);
        assertEquals("B", matmsg.emailBody);
        BarcodeDetails smtp = details(BarcodeSchema.EMAIL, "SMTP:e@f.com:Sub:Body:more");
        assertEquals("e@f.com", smtp.email);
        assertEquals("Body:more", smtp.emailBody);
        assertNull(details(BarcodeSchema.EMAIL, "e@f.com").email);
    }

    @Test
    public void prefixedSchemasNeedTheirPrefix() {
        // Each schema is read only when its prefix is present. The SMS message keeps its own
        // colons, and in a bookmark a later TITLE replaces an earlier one.
        assertEquals("5551234", details(BarcodeSchema.PHONE, "TEL:5551234").phone);
        assertNull(details(BarcodeSchema.PHONE, "5551234").phone);
        BarcodeDetails sms = details(BarcodeSchema.SMS, "smsto:555:hello");
        assertEquals("555", sms.phone);
        assertEquals("hello", sms.message);
        assertNull(details(BarcodeSchema.SMS, "smsto:555").message);
        assertEquals("See you at 10:30", details(BarcodeSchema.SMS, "smsto:555:See you at 10:30").message);
        BarcodeDetails bookmark = details(BarcodeSchema.BOOKMARK, "MEBKM:TITLE:Home;URL:http://h;TITLE:Again;;");
        assertEquals("Again", bookmark.bookmarkTitle);
        assertEquals("http://h", bookmark.url);
        assertNull(details(BarcodeSchema.BOOKMARK, "TITLE:Home;").bookmarkTitle);
        // A market link with an id is rewritten to the Play Store details page; without an id no
        // link is produced.
        assertEquals("https://play.google.com/store/apps/details?id=com.x", details(BarcodeSchema.APP, "market://details?id=com.x").appLink);
        assertNull(details(BarcodeSchema.APP, "market://details").appLink);
        BarcodeDetails text = details(BarcodeSchema.OTHER, "just text");
        assertNull(text.url);
        assertNull(text.phone);
    }

    @Test
    public void eventTimesAreUtcLocalOrWholeDays() {
        // A Z-suffixed time is UTC: 2025-01-02T03:04:05Z is 1735776000 s (the start of that day)
        // plus 11045 s, giving 1735787045000 ms. A VALUE=DATE end is local midnight, which the
        // Calendar in the default zone reproduces.
        BarcodeDetails event = details(BarcodeSchema.VEVENT, "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Talk\nLOCATION:Hall\nDTSTART:20250102T030405Z\nDTEND;VALUE=DATE:20250103\nEND:VEVENT\nEND:VCALENDAR");
        assertEquals("Talk", event.eventSummary);
        assertEquals("Hall", event.eventLocation);
        assertEquals(Long.valueOf(1735787045000L), event.eventStart);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(2025, 0, 3);
        assertEquals(Long.valueOf(day.getTimeInMillis()), event.eventEnd);
        // A dashed date is not accepted as a start, and without BEGIN:VEVENT nothing is read.
        assertNull(details(BarcodeSchema.VEVENT, "BEGIN:VEVENT\nDTSTART:2025-01-02\nEND:VEVENT").eventStart);
        assertNull(details(BarcodeSchema.VEVENT, "SUMMARY:Talk").eventSummary);
    }

    @Test
    public void otpFollowsTheRfcVectorsAndTheCounterButton() throws Exception {
        // generate takes milliseconds; the expected 8-digit codes at 59 s and 1111111109 s are
        // fixed vectors for SHA-1 and, below, SHA-256.
        OtpData totp = OtpData.parse("otpauth://totp/ACME:bob?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&digits=8&issuer=ACME");
        assertEquals("94287082", totp.generate(59000L));
        assertEquals("07081804", totp.generate(1111111109000L));
        OtpData sha256 = OtpData.parse("otpauth://totp/x?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA&digits=8&algorithm=SHA256");
        assertEquals("46119246", sha256.generate(59000L));
        // A missing secret, an unsupported type such as motp, or a scheme other than otpauth all
        // give null.
        assertNull(OtpData.parse("otpauth://totp/x"));
        assertNull(OtpData.parse("otpauth://motp/x?secret=AA"));
        assertNull(OtpData.parse("https://x?secret=AA"));

        // The HOTP screen starts at counter 0 and shows a 6-digit code; refresh advances the
        // stored counter to 1 and shows the next code.
        Intent intent = new Intent(app, OtpActivity.class).putExtra(OtpActivity.OTP_KEY, "otpauth://hotp/x?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        OtpActivity activity = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        TextView password = activity.findViewById(R.id.text_view_password);
        assertEquals("755224", password.getText().toString());
        activity.findViewById(R.id.button_refresh).performClick();
        assertEquals("287082", password.getText().toString());
        assertEquals(Long.valueOf(1), activity.otp.counter);
    }

    @Test
    public void savingAnIdReplacesItsRowAndExportIsNewestFirst() {
        BarcodeEntity first = saved(code("one", BarcodeSchema.OTHER, 1, false));
        saved(code("two", BarcodeSchema.OTHER, 2, false));
        // Saving with an existing id returns that same id and replaces the row, so the count stays
        // at 2.
        long again = dao.save(new BarcodeEntity(first.id, "named", "one", "one", BarcodeFormat.QR_CODE, BarcodeSchema.OTHER, 1, false, false, null, null))
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(first.id, again);
        assertEquals(2, rows(false).size());
        // Ordered by date descending, the replaced row with date 1 comes after "two" (date 2).
        assertEquals("named", rows(false).get(1).name);
        assertEquals("two", dao.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().get(0).text);
        // Deleting by id leaves only "two", which was saved without the favorite flag.
        dao.delete(first.id).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(1, rows(false).size());
        assertFalse(rows(false).get(0).isFavorite);
    }
}
