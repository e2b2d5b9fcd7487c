/*
 * Builds the input form for one barcode schema and turns it into the code's text. onCreateView
 * adds one EditText per hint from fieldHints, in a fixed order. toBarcodeText, showPhone and
 * showContact then read and write those fields by index. VEVENT also gets start and end pickers,
 * and APP shows a list of launchable apps instead of fields.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.DateTimePickerButton;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ui.AppListAdapter;

/**
 * The form of one schema: its fields in order, and the code text built from them.
 */
public final class CreateBarcodeFragment extends Fragment implements AppListAdapter.OnAppSelectedListener {
    public static final String SCHEMA_KEY = "SCHEMA_KEY";
    public static final String DEFAULT_TEXT_KEY = "DEFAULT_TEXT_KEY";
    /**
     * Filled in fieldHints order, so index n always matches the n-th hint of the schema.
     */
    public final List<EditText> fields = new ArrayList<>();
    public BarcodeSchema barcodeSchema;
    /**
     * Created only for VEVENT; null for every other schema.
     */
    public DateTimePickerButton eventStart;
    public DateTimePickerButton eventEnd;
    /**
     * Stays empty until an app is picked, and toBarcodeText returns empty while it is.
     */
    public String appPackage = "";

    public static CreateBarcodeFragment newInstance(BarcodeSchema schema, String defaultText) {
        CreateBarcodeFragment fragment = new CreateBarcodeFragment();
        Bundle arguments = new Bundle();
        // The schema must be non-null; Companion.start has already turned a null schema into
        // OTHER.
        arguments.putInt(SCHEMA_KEY, schema.ordinal());
        arguments.putString(DEFAULT_TEXT_KEY, defaultText);
        fragment.setArguments(arguments);
        return fragment;
    }

    public BarcodeSchema getBarcodeSchema() {
        return barcodeSchema;
    }

    /** Hints of the schema's fields, in the order toBarcodeText reads them. */
    public static int[] fieldHints(BarcodeSchema schema) {
        // The order is a contract: for example, VCARD index 2 is the phone that showPhone and
        // showContact write to. Reordering the hints breaks those indices.
        switch (schema) {
            case URL: return new int[]{R.string.create_hint_url};
            case WIFI: return new int[]{R.string.create_hint_ssid, R.string.create_hint_password, R.string.create_hint_encryption};
            case VCARD: return new int[]{R.string.create_hint_first_name, R.string.create_hint_last_name, R.string.create_hint_phone, R.string.create_hint_email, R.string.create_hint_organization};
            case PHONE: return new int[]{R.string.create_hint_phone};
            case GEO: return new int[]{R.string.create_hint_latitude, R.string.create_hint_longitude};
            case VEVENT: return new int[]{R.string.create_hint_summary, R.string.create_hint_location, R.string.create_hint_description};
            case CRYPTOCURRENCY: return new int[]{R.string.create_hint_currency, R.string.create_hint_address, R.string.create_hint_amount};
            case OTP_AUTH: return new int[]{R.string.create_hint_issuer, R.string.create_hint_account, R.string.create_hint_secret};
            // APP has no text fields; the app list supplies the value.
            case APP: return new int[0];
            default: return new int[]{R.string.create_hint_text};
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_barcode, container, false);
        barcodeSchema = BarcodeSchema.values()[requireArguments().getInt(SCHEMA_KEY)];
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_fields);
        for (int hint : fieldHints(barcodeSchema)) {
            EditText field = new EditText(requireContext());
            field.setHint(hint);
            layout.addView(field);
            fields.add(field);
        }
        String defaultText = requireArguments().getString(DEFAULT_TEXT_KEY);
        // The default text goes only into the first field. For APP there is no field, so the text
        // is dropped.
        if (defaultText != null && !fields.isEmpty()) {
            fields.get(0).setText(defaultText);
        }
        if (barcodeSchema == BarcodeSchema.VEVENT) {
            eventStart = new DateTimePickerButton(requireContext(), null);
            eventEnd = new DateTimePickerButton(requireContext(), null);
            // The end starts one hour, 3,600,000 ms, after the start.
            eventEnd.setDateTime(eventStart.dateTime + 3600000L);
            layout.addView(eventStart);
            layout.addView(eventEnd);
        }
        if (barcodeSchema == BarcodeSchema.APP) {
            RecyclerView apps = (RecyclerView) view.findViewById(R.id.recycler_view_apps);
            AppListAdapter adapter = new AppListAdapter(this);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // Lists activities in the CATEGORY_LAUNCHER category, so only apps with a launcher
            // entry can be chosen.
            adapter.apps = requireContext().getPackageManager().queryIntentActivities(launcher, 0);
            apps.setLayoutManager(new LinearLayoutManager(requireContext()));
            apps.setAdapter(adapter);
            apps.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onAppSelected(String app) {
        // The package must be set before createBarcode, because createBarcode reads it back
        // through toBarcodeText.
        appPackage = app;
        ((CreateBarcodeActivity) requireActivity()).createBarcode(barcodeSchema, false);
    }

    public void showPhone(String phone) {
        // For VCARD the phone is the third field, after first and last name.
        fields.get(barcodeSchema == BarcodeSchema.VCARD ? 2 : 0).setText(phone);
    }

    /**
     * Needs a schema with at least four fields, in practice VCARD. A null value clears the field,
     * and the organization field is left as it was.
     */
    public void showContact(String firstName, String lastName, String phone, String email) {
        fields.get(0).setText(firstName);
        fields.get(1).setText(lastName);
        fields.get(2).setText(phone);
        fields.get(3).setText(email);
    }

    public String field(int index) {
        // Trimmed, so a field holding only spaces counts as empty.
        return fields.get(index).getText().toString().trim();
    }

    /** The code's text in the schema's usual form; empty when the form holds nothing. */
    public String toBarcodeText() {
        switch (barcodeSchema) {
            case APP:
                return appPackage.isEmpty() ? "" : "market://details?id=" + appPackage;
            case WIFI:
                // SSID "my;net", password "p:1" and a blank encryption give
                // "WIFI:S:my\;net;T:WPA;P:p\:1;;". The encryption type is not escaped.
                return field(0).isEmpty() ? "" : "WIFI:S:" + escape(field(0)) + ";T:" + (field(2).isEmpty() ? "WPA" : field(2)) + ";P:" + escape(field(1)) + ";;";
            case VCARD:
                // Empty only when all five fields are blank; any single value builds a card.
                if ((field(0) + field(1) + field(2) + field(3) + field(4)).isEmpty()) {
                    return "";
                }
                // N is last;first, while FN is "first last" trimmed, so first "Ann" with a blank
                // last name gives FN "Ann". Blank fields still produce their empty lines.
                return "BEGIN:VCARD\nVERSION:3.0\nN:" + field(1) + ";" + field(0) + "\nFN:" + (field(0) + " " + field(1)).trim()
                        + "\nTEL:" + field(2) + "\nEMAIL:" + field(3) + "\nORG:" + field(4) + "\nEND:VCARD";
            case PHONE:
                return field(0).isEmpty() ? "" : "tel:" + field(0);
            case GEO:
                // Both values are needed. Latitude 52.5 and longitude 13.4 give "geo:52.5,13.4";
                // the numbers are not checked.
                return field(0).isEmpty() || field(1).isEmpty() ? "" : "geo:" + field(0) + "," + field(1);
            case VEVENT:
                if (field(0).isEmpty()) {
                    return "";
                }
                // The picker times are formatted in UTC with a trailing Z. English digits keep the
                // format independent of the device locale.
                SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                return "BEGIN:VEVENT\nSUMMARY:" + field(0) + "\nLOCATION:" + field(1) + "\nDESCRIPTION:" + field(2)
                        + "\nDTSTART:" + utc.format(eventStart.dateTime) + "\nDTEND:" + utc.format(eventEnd.dateTime) + "\nEND:VEVENT";
            case CRYPTOCURRENCY:
                // Currency "ETH", address "0xab" and amount "1" give "eth:0xab?amount=1". A blank
                // currency becomes "bitcoin", and a blank amount drops the query part.
                return field(1).isEmpty() ? "" : (field(0).isEmpty() ? "bitcoin" : field(0).toLowerCase(Locale.ENGLISH)) + ":" + field(1) + (field(2).isEmpty() ? "" : "?amount=" + field(2));
            case OTP_AUTH:
                return field(2).isEmpty() ? "" : "otpauth://totp/" + Uri.encode(field(0) + ":" + field(1)) + "?secret=" + field(2).replace(" ", "") + "&issuer=" + Uri.encode(field(0));
            default:
                // The plain-text form keeps the raw text untrimmed, so a value of only spaces is
                // not empty.
                return fields.get(0).getText().toString();
        }
    }

    // Wi-Fi codes keep \ ; , : " literal by a backslash before each.
    public static String escape(String value) {
        // "a;b" becomes "a\;b" and "x\y" becomes "x\\y". The replacement string writes one literal
        // backslash followed by the matched character.
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
