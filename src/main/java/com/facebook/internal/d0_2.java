package com.facebook.internal;

import android.view.View;
import android.widget.CheckBox;

import app.barcode.BarcodeFormatAdapter;

import com.pelteno.qr.scanner.R;

/**
 * Click on a supported-format row: toggles the row's check box, whose listener reports the change.
 */
public final class d0_2 implements View.OnClickListener {
    public final Object target;

    public d0_2(BarcodeFormatAdapter.FormatViewHolder holder) {
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        BarcodeFormatAdapter.FormatViewHolder holder = (BarcodeFormatAdapter.FormatViewHolder) target;
        ((CheckBox) holder.itemView.findViewById(R.id.check_box)).toggle();
    }
}
