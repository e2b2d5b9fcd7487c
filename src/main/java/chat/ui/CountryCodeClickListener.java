package chat.ui;

import android.view.View;

import app.models.CountryCode;

/**
 * Click listener for one country row. It holds the row and its code, so a click needs no lookup by
 * position.
 */
public class CountryCodeClickListener implements View.OnClickListener {
    public final PhoneInputHolder.CountryItem countryItem;
    public final CountryCode countryCode;

    public CountryCodeClickListener(PhoneInputHolder.CountryItem countryItem, CountryCode countryCode) {
        this.countryItem = countryItem;
        this.countryCode = countryCode;
    }

    @Override
    public void onClick(View v) {
        // The picker's listener fills in the chosen code, stores it as "ccode" and closes the dialog.
        countryItem.holder.click(countryCode);
    }
}
