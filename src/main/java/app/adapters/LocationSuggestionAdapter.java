/*
 * Shows location suggestions with a header above the first row, plus a title, an address and an
 * icon per place. Any place farther from the origin than the given radius is greyed out. Enabled
 * rows get a LocationClickListener that hands the chosen item to the LocationSuggestionCallback in
 * the public callback field. Origin and radius are fixed at construction and used on every bind to
 * measure the distance to each suggestion.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;

import models.LocationItem;
import app.system.UiUtils;
import app.chat.media.ChatThemeUtils;
import livechat.ui.TextColorUtils;
import app.actions.ViewInflater;

public class LocationSuggestionAdapter extends RecyclerView.Adapter {
    public LocationSuggestionCallback callback;
    public ArrayList<LocationItem> locations = null;
    public LatLng origin;
    /**
     * The maximum distance in meters from origin for a place to be selectable. It is compared
     * against Location.distanceTo, which also returns meters.
     */
    public double radius;

    public LocationSuggestionAdapter(ArrayList<LocationItem> locations, LatLng currentLatLong, double currentRadius) {
        this.locations = locations;
        this.origin = currentLatLong;
        this.radius = currentRadius;
    }

    @Override
    public int getItemCount() {
        if(locations == null) {
            return 0;
        }
        return locations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder vh = (LocationViewHolder) holder;
        final LocationItem location = locations.get(position);
        // Only the first row shows the header. Every other row hides it, because views are
        // recycled.
        if(position == 0) {
            vh.headerLayout.setVisibility(View.VISIBLE);
        } else {
            vh.headerLayout.setVisibility(View.GONE);
        }

        // The title falls back in order through placeName, name, shortName and fallbackName,
        // taking the first that is non-null and non-empty. When all are empty the title is
        // cleared, so a recycled row keeps no old text.
        if(location.placeName != null && location.placeName.length() > 0) {
            vh.titleText.setText(location.placeName);
        } else if(location.name != null && location.name.length() > 0) {
            vh.titleText.setText(location.name);
        } else if(location.shortName != null && location.shortName.length() > 0) {
            vh.titleText.setText(location.shortName);
        } else if(location.fallbackName != null && location.fallbackName.length() > 0) {
            vh.titleText.setText(location.fallbackName);
        } else {
            vh.titleText.setText(null);
        }
        vh.addressText.setText(location.details);

        // Location.distanceTo works on Location objects, so both points are wrapped. The provider
        // strings are only labels.
        Location currentLocation = new Location("point A");
        currentLocation.setLatitude(origin.latitude);
        currentLocation.setLongitude(origin.longitude);
        Location selectedLocation = new Location("point B");
        // Latitude and longitude are stored as strings and must parse as numbers, since
        // parseDouble throws on anything else.
        selectedLocation.setLatitude(Double.parseDouble(location.latitude));
        selectedLocation.setLongitude(Double.parseDouble(location.longitude));
        float distanceInMeters = currentLocation.distanceTo(selectedLocation);
        // Places outside the radius are shown disabled and cannot be picked
        if(distanceInMeters / 1000 > radius / 1000) {
            // The listener is cleared because a recycled row may still carry one from an enabled
            // place.
            vh.placeLayout.setOnClickListener(null);
            TextColorUtils.applyTextColor(vh.titleText, R.attr.siq_chat_location_title_disabled_textcolor);
            TextColorUtils.applyTextColor(vh.addressText, R.attr.siq_chat_location_subtitle_disabled_textcolor);
            vh.iconView.setColorFilter(ChatThemeUtils.resolveThemeColor(vh.iconView.getContext(), R.attr.siq_chat_location_disabled_iconcolor));
        } else {
            TextColorUtils.applyTextColor(vh.titleText, R.attr.siq_chat_location_title_textcolor);
            TextColorUtils.applyTextColor(vh.addressText, R.attr.siq_chat_location_subtitle_textcolor);
            vh.iconView.setColorFilter(ChatThemeUtils.resolveThemeColor(vh.iconView.getContext(), R.attr.siq_chat_location_iconcolor));
            // The listener is attached only on this branch, so a place outside the radius never
            // reaches the callback.
            vh.placeLayout.setOnClickListener(new LocationClickListener(this, location));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.siq_item_location_suggestion, viewGroup, false);
        return new LocationViewHolder(view);
    }

    public interface LocationSuggestionCallback {
        void onLocationSelect(LocationItem location);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerLayout;
        public LinearLayout placeLayout;
        public ImageView iconView;
        public RelativeLayout iconLayout;
        public TextView titleText;
        public TextView addressText;

        public LocationViewHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.siq_location_sug_header);
            TextView headerText = view.findViewById(R.id.siq_location_sug_header_text);
            headerText.setTypeface(UiUtils.boldTypeface);
            placeLayout = view.findViewById(R.id.siq_location_sug_place_layout);
            iconView = view.findViewById(R.id.siq_location_sug_image);
            iconLayout = view.findViewById(R.id.siq_location_sug_image_layout);
            // The icon background drawable is tinted with the theme color through SRC_ATOP, so
            // only its opaque pixels change color.
            iconLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(iconLayout.getContext(), R.attr.siq_chat_location_icon_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            titleText = view.findViewById(R.id.siq_location_sug_place_title);
            titleText.setTypeface(UiUtils.regularTypeface);
            addressText = view.findViewById(R.id.siq_location_sug_place_address);
            addressText.setTypeface(UiUtils.regularTypeface);
        }
    }
}
