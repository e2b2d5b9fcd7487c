/*
 * Sends a tap on a location row to the adapter's callback, together with the location bound to
 * that row.
 */
package app.adapters;

import android.view.View;

import models.LocationItem;

public class LocationClickListener implements View.OnClickListener {
    public final LocationItem location;
    public final LocationSuggestionAdapter adapter;

    public LocationClickListener(LocationSuggestionAdapter adapter, LocationItem location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no callback is set.
        if(adapter.callback != null) {
            adapter.callback.onLocationSelect(location);
        }
    }
}
