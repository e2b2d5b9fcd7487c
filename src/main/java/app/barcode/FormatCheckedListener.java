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
    // formatSelection keeps the new state, so a row bound again shows it.
    adapter.formatSelection.set(adapter.formats.indexOf(format), isChecked);
    adapter.listener.onFormatToggled(format, isChecked);
  }
}
