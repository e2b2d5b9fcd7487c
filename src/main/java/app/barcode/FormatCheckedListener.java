package app.barcode;

import android.widget.CompoundButton;

import com.google.zxing.BarcodeFormat;

/**
 * Ties one format to the adapter's listener; each checkbox change reports that format with its new
 * state.
 */
public final class FormatCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final BarcodeFormatAdapter adapter;
  public final BarcodeFormat format;

  public FormatCheckedListener(BarcodeFormatAdapter adapter, BarcodeFormat format) {
    this.adapter = adapter;
    this.format = format;
  }

  /**
   * @param compoundButton Ignored
   * @param isChecked      Passed directly to delegate
   */
  @Override
  public final void onCheckedChanged(
          CompoundButton compoundButton,
          boolean isChecked
  ) {
    BarcodeFormatAdapter this_ = this.adapter;
    BarcodeFormat format2 = this.format;
    // formatSelection keeps the new state, so a row bound again shows it.
    this_.formatSelection.set(this_.formats.indexOf(format2), isChecked);
    this_.listener.onFormatToggled(format2, isChecked);
  }
}
