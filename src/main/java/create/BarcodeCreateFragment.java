/*
 * Inflates the create screen and gives each button a click listener. Most buttons go through
 * showForm, which opens CreateBarcodeActivity with a fixed barcode format and schema. The wifi,
 * vcard and geo buttons use their own listener classes, and the all-QR button opens
 * CreateQrCodeAllActivity.
 */
package create;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.qr.CreateQrCodeAllActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import app.actions.ActionClickListener;
import app.actions.ButtonClickListener;
import app.listeners.ActivityClickHandler;

/**
 * The create screen: the common QR code types, all QR types, and the other barcode formats.
 */
public final class BarcodeCreateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_create, container, false);
        // Plain text has no schema of its own, so it uses QR_CODE with OTHER, as the non-QR
        // formats below do.
        showForm(view, R.id.button_text, BarcodeFormat.QR_CODE, BarcodeSchema.OTHER);
        showForm(view, R.id.button_url, BarcodeFormat.QR_CODE, BarcodeSchema.URL);
        view.findViewById(R.id.button_wifi).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.button_vcard).setOnClickListener(new ButtonClickListener(this));
        view.findViewById(R.id.button_geo).setOnClickListener(new ActivityClickHandler(this));
        showForm(view, R.id.button_phone, BarcodeFormat.QR_CODE, BarcodeSchema.PHONE);
        showForm(view, R.id.button_event, BarcodeFormat.QR_CODE, BarcodeSchema.VEVENT);
        view.findViewById(R.id.button_all_qr).setOnClickListener(v -> startActivity(new Intent(requireContext(), CreateQrCodeAllActivity.class)));
        // Each non-QR format gets schema OTHER; only the format tells these buttons apart.
        showForm(view, R.id.button_data_matrix, BarcodeFormat.DATA_MATRIX, BarcodeSchema.OTHER);
        showForm(view, R.id.button_aztec, BarcodeFormat.AZTEC, BarcodeSchema.OTHER);
        showForm(view, R.id.button_pdf_417, BarcodeFormat.PDF_417, BarcodeSchema.OTHER);
        showForm(view, R.id.button_code_128, BarcodeFormat.CODE_128, BarcodeSchema.OTHER);
        showForm(view, R.id.button_ean_13, BarcodeFormat.EAN_13, BarcodeSchema.OTHER);
        return view;
    }

    /**
     * The lambda captures format and schema once per button. It calls requireActivity only when
     * the button is clicked, so that call throws if the fragment is detached at that moment.
     */
    public void showForm(View view, int buttonId, BarcodeFormat format, BarcodeSchema schema) {
        // The last argument is always null from this screen.
        view.findViewById(buttonId).setOnClickListener(v -> CreateBarcodeActivity.Companion.start(requireActivity(), format, schema, null));
    }
}
