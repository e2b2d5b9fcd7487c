/*
 * Lets the user search for a place and picks one for a bot's location card. onCreateView reads the
 * card, fixes the centre and radius once and hands them to a LocationSuggestionAdapter whose
 * callback is this fragment. A search action calls search, which geocodes away from the main
 * thread and posts the results to show, which replaces the adapter's list. When the adapter
 * reports a pick, onLocationSelect sends it to contentCallback and pops the fragment.
 */
package app.articles;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import app.adapters.LocationSuggestionAdapter;
import json.JsonConverter;
import listeners.ResultCallback;
import models.LocationItem;

/**
 * The place picker of a bot's location card (arguments: the card's meta as JSON under "data"; its
 * input card may give the centre, "lat" and "lng", and a "radius" in metres). A search lists the
 * places the platform's geocoder finds; those within the radius of the centre (the card's, else
 * the device's last known place) can be picked, and a pick goes to the callback with its position,
 * then the picker closes.
 */
public class LocationPickerFragment extends Fragment implements LocationSuggestionAdapter.LocationSuggestionCallback {
    /**
     * Set by the caller; when null, a pick only closes the picker.
     */
    public ResultCallback contentCallback;
    public LocationSuggestionAdapter adapter;
    public EditText searchField;
    public Geocoder geocoder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_location_picker, container, false);
        view.setClickable(true);
        // Missing arguments, JSON that is not an object or an input_card that is not an object all
        // fall back to an empty card: the device's place as centre and no radius.
        Object meta = getArguments() == null ? null : JsonConverter.parseJson(getArguments().getString("data"));
        Object input = meta instanceof Hashtable ? ((Hashtable) meta).get("input_card") : null;
        Hashtable card = input instanceof Hashtable ? (Hashtable) input : new Hashtable();
        String radius = e_2.w0(card.get("radius"));
        // With no radius the adapter gets the largest double; a radius that is not a number makes
        // Double.parseDouble throw here.
        adapter = new LocationSuggestionAdapter(new ArrayList<>(), centre(card), radius == null ? Double.MAX_VALUE : Double.parseDouble(radius));
        adapter.callback = this;
        geocoder = new Geocoder(view.getContext().getApplicationContext(), Locale.getDefault());
        RecyclerView list = view.findViewById(R.id.siq_location_suggestions);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        searchField = view.findViewById(R.id.siq_location_search);
        // Only the search action runs a query; returning false lets the field handle other actions
        // itself.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * The card's centre needs both lat and lng; with only one of them the device's place is used.
     */
    private LatLng centre(Hashtable card) {
        String lat = e_2.w0(card.get("lat"));
        String lng = e_2.w0(card.get("lng"));
        if (lat != null && lng != null) {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }
        Context context = requireContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without fine location permission, or when no enabled provider has a last known place,
        // the centre falls back to 0,0.
        if (manager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Providers are tried in the order getProviders returns them, and the first with a
            // known place wins.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    return new LatLng(last.getLatitude(), last.getLongitude());
                }
            }
        }
        return new LatLng(0, 0);
    }

    /**
     * Looks the query up off the main thread; an empty query or a failed look-up lists nothing.
     */
    public void search(String query) {
        // Bound to the main looper, so show always runs on the main thread whichever thread the
        // geocoder answers on.
        Handler main = new Handler(Looper.getMainLooper());
        if (query.isEmpty()) {
            show(new ArrayList<>());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull List<Address> found) {
                    main.post(() -> show(found));
                }

                @Override
                public void onError(String message) {
                    main.post(() -> show(new ArrayList<>()));
                }
            });
        } else {
            new Thread(() -> {
                List<Address> found;
                try {
                    found = geocoder.getFromLocationName(query, 10);
                } catch (Exception e) {
                    // A failed look-up becomes an empty list, like a null answer.
                    found = null;
                }
                List<Address> places = found == null ? new ArrayList<>() : found;
                main.post(() -> show(places));
            }).start();
        }
    }

    private void show(List<Address> found) {
        ArrayList<LocationItem> places = new ArrayList<>();
        for (Address address : found) {
            LocationItem place = new LocationItem();
            place.placeName = address.getFeatureName();
            place.name = address.getLocality();
            place.shortName = address.getSubAdminArea();
            place.fallbackName = address.getCountryName();
            // getMaxAddressLineIndex is -1 when the address has no lines, and details stays null
            // then.
            place.details = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            // Coordinates are kept as strings; onLocationSelect sends them unchanged.
            place.latitude = String.valueOf(address.getLatitude());
            place.longitude = String.valueOf(address.getLongitude());
            places.add(place);
        }
        adapter.locations = places;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationSelect(LocationItem location) {
        Hashtable<String, Object> position = new Hashtable<>();
        position.put("lat", location.latitude);
        position.put("lng", location.longitude);
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("type", "location");
        // The value is a JSON object whose lat and lng are those strings.
        data.put("value", JsonConverter.toJsonString(position));
        // The title is the feature name when it is non-empty, otherwise the first address line,
        // which may be null.
        String title = location.placeName != null && location.placeName.length() > 0 ? location.placeName : location.details;
        if (contentCallback != null) {
            contentCallback.onResult(title, data);
        }
        // The callback runs before the pop, while the fragment is still attached.
        getParentFragmentManager().popBackStack();
    }
}
