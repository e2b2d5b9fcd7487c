/*
 * Maps an ad network name and an ad unit type to a placement id string. A base id is read from
 * string resources through nested switches, first on the unit type and then on the network, and in
 * debug builds it may be replaced by a test id. A value saved in the "default" shared preferences
 * under the key network plus underscore plus unit type then takes priority over that id. Besides
 * its arguments, the method reads AdManager.isDebug, AdManager.getCurrentActivity() and the stored
 * preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelteno.qr.scanner.R;

public class PlacementResolver {
    public static final int PLACEMENT_INDEX = 0;

    /**
     * Both name arguments must be non-null, because a switch on a null String throws
     * NullPointerException. The handled unit types are INTER, REWARDED, BANNER, NATIVE,
     * NATIVEBANNER, APPOPEN, APPOPENINTENT and ADTYPE_BANNER_PLACEMENT; any other value gives an
     * empty default.
     */
    public static String getPlacement(Context context, String network_name, String unit_type) {

        Log.d("k", "getPlacement, network_name = " + network_name + ",unit_type = " + unit_type);

        Log.d("k", "getPlacement, DEBUG =" + AdManager.isDebug);
        // When no context is passed, the activity currently held by AdManager supplies the
        // resources and preferences.
        if(context == null){
            context = AdManager.getCurrentActivity();
        }
        SharedPreferences sharedPreferences = null;
        if(context != null){
            // The private preferences file named "default" holds the per-network, per-type
            // overrides that are read at the end.
            sharedPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE);
            sharedPreferences.edit();
        }
        // The empty string remains the result when the unit type or network matches no case, for
        // example network "FAN" with unit type "APPOPEN".
        String placement_id = "";

        switch (unit_type) {
            case "INTER": {
                // For interstitials, each of the three ADMANAGER variants reads its own resource,
                // but all three share one test id.
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_inter);
                        // For the ADMANAGER networks, the test id replaces the real one only when
                        // AdManager.isDebug is true and the test_admanager boolean resource is
                        // also true; if either is false, the resource id is kept.
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    case "ADMANAGER_2":
                        placement_id = context.getResources().getString(R.string.admanager_inter_2);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    case "ADMANAGER_3":
                        placement_id = context.getResources().getString(R.string.admanager_inter_3);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    // APPLOVIN and FAN have no debug branch, so they return their resource id in
                    // every build.
                    case "APPLOVIN":
                        placement_id = context.getResources().getString(R.string.applovin_inter_);
                        break;
                    case "FAN":
                        placement_id = context.getResources().getString(R.string.fb_inter);
                        break;
                    // ADMOB switches to the Google test id on AdManager.isDebug alone, without
                    // checking test_admanager.
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_inter);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.google_test_ad_inter);
                        }
                        break;
                }
                break;
            }


            // Rewarded ids cover only ADMANAGER, ADMANAGER_2 and ADMOB, and each debug swap here
            // depends on isDebug alone; other networks keep the empty default.
            case "REWARDED": {
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_rewarded);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admanager_test_rewarded);
                        }
                        break;
                    case "ADMANAGER_2":
                        // ADMANAGER_2 reads the same admanager_rewarded resource as ADMANAGER, so
                        // both networks resolve to one id.
                        placement_id = context.getResources().getString(R.string.admanager_rewarded);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admanager_test_rewarded);
                        }
                        break;
                    // As the last case of its inner switch, ADMOB reaches the outer break without
                    // falling into another case.
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_rewarded);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admob_test_rewarded);
                        }
                }
                break;
            }

            // Banner ids follow the interstitial pattern: each ADMANAGER variant has its own
            // resource and shares a test banner gated on isDebug and test_admanager, APPLOVIN and
            // FAN have no debug swap, and ADMOB swaps on isDebug only.
            case "BANNER": {
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_banner);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    case "ADMANAGER_2":
                        placement_id = context.getResources().getString(R.string.admanager_banner_2);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    case "ADMANAGER_3":
                        placement_id = context.getResources().getString(R.string.admanager_banner_3);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    case "APPLOVIN":
                        placement_id = context.getResources().getString(R.string.applovin_banner_);
                        break;
                    case "FAN":
                        placement_id = context.getResources().getString(R.string.fb_banner);
                        break;
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_banner);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.google_test_banner);
                        }
                        break;
                }
                break;
            }

            case "NATIVE": {
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_native);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native);
                        }
                        break;
                    case "ADMANAGER_2":
                        // In debug builds with test_admanager on, ADMANAGER_2 and ADMANAGER_3
                        // resolve to the admanager_native id, which ADMANAGER also uses in every
                        // build.
                        placement_id = context.getResources().getString(R.string.admanager_native_2);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native);
                        }
                        break;
                    case "ADMANAGER_3":
                        placement_id = context.getResources().getString(R.string.admanager_native_3);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native);
                        }
                        break;
                    case "APPLOVIN":
                        placement_id = context.getResources().getString(R.string.applovin_native_);
                        break;
                    case "FAN":
                        placement_id = context.getResources().getString(R.string.fb_native);
                        break;
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_native);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.google_test_ad_native);
                        }
                        break;
                }
                break;
            }

            // Native banner has no APPLOVIN case, so APPLOVIN gets the empty default here; in
            // debug, ADMOB reuses the native test id.
            case "NATIVEBANNER": {
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_native_banner);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    case "ADMANAGER_2":
                        placement_id = context.getResources().getString(R.string.admanager_native_banner_2);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    case "ADMANAGER_3":
                        placement_id = context.getResources().getString(R.string.admanager_native_banner_3);
                        if (AdManager.isDebug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            placement_id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    case "FAN":
                        placement_id = context.getResources().getString(R.string.fb_native_banner);
                        break;
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_native_banner);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.google_test_ad_native);
                        }
                        break;
                }
                break;
            }

            // For app-open ids, ADMANAGER variants and ADMOB swap to test ids on isDebug alone,
            // APPLOVIN never swaps, and FAN has no case.
            case "APPOPEN": {
                switch (network_name) {
                    case "ADMANAGER":
                        placement_id = context.getResources().getString(R.string.admanager_app_open);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    case "ADMANAGER_2":
                        placement_id = context.getResources().getString(R.string.admanager_app_open_2);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    case "ADMANAGER_3":
                        placement_id = context.getResources().getString(R.string.admanager_app_open_3);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_app_open);
                        if (AdManager.isDebug) {
                            placement_id = context.getString(R.string.admob_test_app_open);
                        }
                        break;
                    case "APPLOVIN":
                        placement_id = context.getResources().getString(R.string.applovin_app_open);
                        break;
                }
                break;
            }

            // APPOPENINTENT and ADTYPE_BANNER_PLACEMENT each resolve for a single network,
            // APPLOVIN and ADMOB respectively, with no debug swap.
            case "APPOPENINTENT": {
                switch (network_name) {
                    case "APPLOVIN":
                        placement_id = context.getResources().getString(R.string.applovin_app_open_intent);
                        break;
                }
                break;
            }

            case "ADTYPE_BANNER_PLACEMENT":{
                switch (network_name) {
                    case "ADMOB":
                        placement_id = context.getResources().getString(R.string.admob_banner_home);
                        break;
                }
                break;
            }

            // Unknown unit types leave the id empty.
            default:
                placement_id = "";
        }

        Log.d("k", network_name + "_" + unit_type);
        // A saved preference under the key network_name + "_" + unit_type wins over the computed
        // id, which serves only as the default. For example, a value saved as "ADMOB_INTER"
        // replaces the admob_inter resource; with nothing saved, the resource or test id is
        // returned.
        String str = sharedPreferences.getString(network_name + "_" + unit_type, placement_id);
        return str;
    }
}
