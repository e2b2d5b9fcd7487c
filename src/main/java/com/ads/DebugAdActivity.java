/*
 * Debug screen for the ad stack: onCreate starts the Google Mobile Ads SDK, fills an info panel,
 * and wires each button to a load, show or hide call on the shared AdManager singleton, mostly at
 * slot index 0. populateInfo rebuilds that panel from shared preferences, resource flags and the
 * per-network state of each entry in AdManager.networkOrder, and it runs again whenever the
 * refresh button is pressed. addMediationButtons adds each network block's debugger buttons. The
 * exit-dialog button stores its dialog in AdManager.exitDialog, and onDestroy dismisses it from
 * there.
 */
package com.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.google.AdManagerNetwork;
import app.google.AdMobAdapter2;
import app.admob.AdMobInitializer;
import app.ads.AdManager;
import app.ads.ExitDialogCloseListener;
import app.ads.ExitDialogNoListener;
import app.ads.ExitDialogYesListener;
import app.ads.PlacementResolver;
import analytics.AnalyticsTracker;
import app.applovin.AppLovinAdHolder;
import app.callbacks.CallbackQueue;
import mediation.IronSourceAdapter;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickHandler;

public class DebugAdActivity extends AppCompatActivity {

    /**
     * Slot index passed to most AdManager load and show calls from this screen; a few calls pass a
     * literal 0 instead.
     */
    private static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debug_ads);

        // The completion listener does nothing, so populateInfo runs at once without waiting for
        // initialization; the panel may show states from before the SDK is ready until refresh is
        // pressed.
        com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        populateInfo();

        findViewById(R.id.show_rewarded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager adManager = AdManager.getInstance();
                // No-op callback; it returns null and only gives CallbackQueue an entry for this
                // rewarded request.
                Callable callback = new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return null;
                    }
                };
                CallbackQueue callbackQueue = CallbackQueue.getInstance();
                Log.d("a", "addNewCallback");
                // The callback goes into the shared queue list before showRewarded is called, so
                // it is already queued when the rewarded flow starts.
                callbackQueue.callbacks.add(callback);
                adManager.showRewarded(DEFAULT_INDEX, "DebugAdActivity");
            }
        });

        findViewById(R.id.show_inter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Interstitial test: the callback does nothing, the boolean is passed as false,
                // and this activity's simple name is the trailing string argument.
                AdManager.getInstance().showInterstitialWithCallback(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return null;
                    }
                }, /*isInstantCall*/false, "DebugAdActivity");
            }
        });

        findViewById(R.id.show_app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App-open goes through the same interstitial call as the inter button; only the
                // trailing string differs, being AdManager.appOpenReason instead of the activity
                // name.
                AdManager.getInstance().showInterstitialWithCallback(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return null;
                    }
                }, /*isInstantCall*/false,AdManager.appOpenReason);
            }
        });

        findViewById(R.id.show_app_open_intent).setOnClickListener(new ActivityClickHandler(this));

        findViewById(R.id.load_app_open_intent).setOnClickListener(ActionClickListener.AD_ACTION);

        findViewById(R.id.load_rewarded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("DebugAdActivity",  "load_rewarded pressed");
                AdManager.getInstance().loadRewarded(DEFAULT_INDEX, "DebugAdActivity");
            }
        });
        findViewById(R.id.load_inter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("DebugAdActivity",  "load_inter pressed");
                AdManager.getInstance().loadInterstitial(DEFAULT_INDEX, "DebugAdActivity");
            }
        });
        findViewById(R.id.load_app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads through the interstitial loader with AdManager.appOpenReason, the same
                // string the show_app_open button passes.
                AdManager.getInstance().loadInterstitial(0, AdManager.appOpenReason);
            }
        });

        findViewById(R.id.load_native_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().preloadNativeBanner(0, DebugAdActivity.this);
            }
        });
        findViewById(R.id.show_native_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders whatever preloadNativeBanner stored for slot 0 into the native-banner
                // root, so load_native_banner has to be pressed first for anything to appear.
                AdManager.getInstance().renderPreloadedNativeBanner(0, DebugAdActivity.this, findViewById(R.id.rootAdViewNativeBanner));
            }
        });
        findViewById(R.id.hide_native_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout)findViewById(R.id.rootAdViewNativeBanner).findViewById(R.id.banner_container)).removeAllViews();
            }
        });
        findViewById(R.id.load_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.show_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true is passed straight to renderPreloadedBannerIfEnabled; the target
                // is the rootAdView container.
                AdManager.getInstance().renderPreloadedBannerIfEnabled(DEFAULT_INDEX, DebugAdActivity.this, findViewById(R.id.rootAdView), true);
            }
        });
        findViewById(R.id.hide_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lookups are null-checked before the cast-and-clear, so a layout without
                // rootAdView or its banner_container makes this a no-op instead of a crash.
                if((LinearLayout)findViewById(R.id.rootAdView)!=null && (LinearLayout)findViewById(R.id.rootAdView).findViewById(R.id.banner_container)!=null)
                ((LinearLayout)findViewById(R.id.rootAdView).findViewById(R.id.banner_container)).removeAllViews();
            }
        });
        findViewById(R.id.load_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().preloadNative(0, DebugAdActivity.this);
            }
        });
        findViewById(R.id.show_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the native banner, this renders only what preloadNative stored for slot 0,
                // into rootNativeAdView.
                AdManager.getInstance().renderPreloadedNative(0 ,DebugAdActivity.this, findViewById(R.id.rootNativeAdView));
            }
        });

        findViewById(R.id.show_exit_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager adManager = AdManager.getInstance();
                Activity activity = DebugAdActivity.this;
                // Given to the yes-button listener; calling it finishes this debug activity.
                Callable callback = new Callable() {
                    @Override
                    public Object call() throws Exception {
                        finish();
                        return null;
                    }
                };
                Boolean shouldInstantCall = Boolean.TRUE;
                Log.d("e", "showExitDialog");
                if (activity != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("activity", activity.getClass().getSimpleName());
                    // Analytics event carrying the showing activity's simple class name, logged
                    // before the dialog is built.
                    AnalyticsTracker.getInstance().logEvent("event_app_exit_dialog_show", params);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(activity.getLayoutInflater().inflate(R.layout.exit_dialog_new, null));
                    AlertDialog dialog = builder.create();
                    // Stored on the AdManager singleton so the dialog listeners share it and
                    // onDestroy can find and dismiss it later.
                    adManager.exitDialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                        // Buttons are looked up only after show(), because the dialog builds its
                        // content view when first shown; looking them up earlier would return
                        // null.
                        adManager.exitDialog.findViewById(R.id.btn_disconnect).setOnClickListener(new ExitDialogYesListener(adManager, activity, callback));
                        // The no-button listener gets shouldInstantCall as Boolean.TRUE along with
                        // the activity.
                        adManager.exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ExitDialogNoListener(adManager, shouldInstantCall, activity));
                        ((AppCompatImageView) adManager.exitDialog.findViewById(R.id.close_btn)).setOnClickListener(new ExitDialogCloseListener(adManager));
                    }
                }
            }
        });

        findViewById(R.id.refresh_values).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the whole panel, so timings and loaded states are read fresh on each
                // press.
                populateInfo();
            }
        });

    }

    @Override
    public void onDestroy() {
        try
        {
            AdManager adManager = AdManager.getInstance();
            Dialog exitDialog = adManager.exitDialog;
            // A dialog still showing when its activity is destroyed would leak its window, so it
            // is dismissed here first.
            if (exitDialog != null && exitDialog.isShowing())
            {
                // Any exception from the dismiss is swallowed so super.onDestroy below is always
                // reached.
                adManager.exitDialog.dismiss();
            }
        }
        catch (Exception e)
        {
        }

        Log.d("DebugAdActivity",  "on destory");
        super.onDestroy();
    }

    /**
     * Builds one grey text block of remote-config values, then one inflated block per network in
     * AdManager.networkOrder, each added to ordering_container with the same margins.
     */
    public final void populateInfo()
    {
        Log.d("DebugAdActivity",  "populateInfo");
        LinearLayout parentContainer = findViewById(R.id.ordering_container);
        // Cleared first so repeated calls from the refresh button replace the blocks instead of
        // appending duplicates.
        parentContainer.removeAllViews();
        SharedPreferences sharedPreferences = getSharedPreferences("default", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,20,0,20);
        // add remote config data fetched to parent
        TextView textView1 = new TextView(this);
        // -1 marks "never fetched"; any non-positive stored value keeps the "never" label.
        long timeValue = sharedPreferences.getLong("ad_conf_last_fetched", -1);
        String timeFetched = "never";
        if (timeValue > 0)
        {
            // Elapsed whole seconds since the last fetch, truncated by integer division.
            long seconds =  (System.currentTimeMillis() - timeValue ) / 1000;
            // Picks the unit: above 3600 s hours, above 100 s minutes, otherwise seconds. For
            // example, 7500 s gives 7500/3600 = 2, shown as "2h"; 150 s gives "2m"; exactly 100 s
            // gives "100s".
            if (seconds > 3600)
            {
                // seconds/3600 is already integer division on longs, so Math.floor does not change
                // the value.
                timeFetched = (int) Math.floor(seconds/3600) + "h";
            }
            else if (seconds > 100)
            {
                timeFetched = (int) Math.floor(seconds/60) + "m";
            }
            else
            {
                timeFetched = seconds + "s";
            }

        }

        // These lines come from bundled resources plus AdManager.isTestLab; only "Last fetched"
        // depends on stored preferences.
        String textValue = "REMOTE CONFIG\n";
        textValue += "\nAds Enabled = " + getResources().getBoolean(R.bool.ads_enabled);
        textValue += "\nIs test lab = " + AdManager.isTestLab(this);
        textValue += "\nRemote conf enabled = " + getResources().getBoolean(R.bool.ads_remote_config_enabled);
        textValue += "\nLast fetched = " + timeFetched;
        textValue += "\nApp Open Enabled = " + getResources().getBoolean(R.bool.app_open_enabled);
        textValue += "\n Appopen inter difference= " + getResources().getInteger(R.integer.app_open_inter_difference);

        textView1.setText(textValue);

        textView1.setPadding(5,5,5,5);
        textView1.setBackgroundColor(getResources().getColor(R.color.grey));
        parentContainer.addView(textView1, params);


        // If networkOrder is null, only the remote-config block is shown.
        List<String> ad_units = AdManager.networkOrder;
        if (ad_units != null)
        {
            for (String unit : ad_units)
            {
                Log.d("DebugAdActivity", "network = " + unit);
                LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.ad_network_info_block, null);
                TextView status = (TextView) view.findViewById(R.id.network_status);
                // Starts empty; only the networks that fetch timings replace it, so the others
                // show a bare "Inter Timings = " line.
                ArrayList<Long> timings = new ArrayList<>();
                // All load flags default to false; a unit not matched by the switch keeps them, so
                // its rows stay uncoloured but still show placements.
                boolean isLoadedInter = false;
                boolean isLoadedNative = false;
                boolean isLoadedAppOpen = false;
                boolean isBannerLoaded = false;
                boolean isLoadedRewarded = false;
                ((TextView) view.findViewById(R.id.network_name_info)).setText(unit);
                switch (unit){
                    // IronSource block: shows the API-key row, takes interstitial readiness from
                    // IronSource.isInterstitialReady, and hides the native, native-banner and
                    // app-open rows.
                    case "IRONSRC":
                    {
                        ((TextView) view.findViewById(R.id.network_api_key)).setVisibility(View.VISIBLE);
                        timings = IronSourceAdapter.getInstance().getInterTimings(unit);
                        Button button = new Button(this);
                        button.setText("Validate Integration");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntegrationHelper.validateIntegration(DebugAdActivity.this);
                            }
                        });
                        // Added before the Validate Integration button, so that button ends up
                        // last in controls_container.
                        addMediationButtons(view, unit);

                        ((LinearLayout)view.findViewById(R.id.controls_container)).addView(button);
                        view.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                        isLoadedInter = IronSource.isInterstitialReady();
                        view.findViewById(R.id.native_ad_unit).setVisibility(View.GONE);
                        view.findViewById(R.id.native_banner_ad_unit).setVisibility(View.GONE);
                        view.findViewById(R.id.app_open_ad_unit).setVisibility(View.GONE);

                        break;
                    }

                    case "APPLOVIN":
                    {
                        addMediationButtons(view, unit);
                        // Each AppLovin ad is checked for null before isReady() is called; a
                        // missing ad counts as not loaded.
                        isLoadedInter = AppLovinAdHolder.getInstance().interstitialAd != null ? AppLovinAdHolder.getInstance().interstitialAd.isReady() : false;
                        isLoadedAppOpen = AppLovinAdHolder.getInstance().appOpenAd != null ? AppLovinAdHolder.getInstance().appOpenAd.isReady() : false;
                        // Native counts as loaded when both the native and native-banner loader
                        // objects exist; no readiness method is consulted here.
                        isLoadedNative = AppLovinAdHolder.getInstance().nativeAdLoader != null && AppLovinAdHolder.getInstance().nativeBannerLoader != null;
                        // Status shows the holder's applovinInit field as stored.
                        status.setText("initialized = " + AppLovinAdHolder.getInstance().applovinInit);
                        break;
                    }

                    case "ADMOB":
                    {
                        addMediationButtons(view, unit);
                        timings = AdMobAdapter2.getInstance().getInterTimings(unit);
                        String appId = getResources().getString(R.string.admob_app_id);
                        view.setBackgroundColor(getResources().getColor(R.color.red));
                        // For this network an ad counts as loaded whenever its ad object is
                        // non-null; native and native-banner use the adapter's own checks.
                        isLoadedInter = AdMobAdapter2.getInstance().interstitialAd!=null ? true: false;
                        isLoadedAppOpen = AdMobAdapter2.getInstance().appOpenAd!=null ? true: false;
                        isLoadedNative = AdMobAdapter2.getInstance().isNativeLoaded();
                        isBannerLoaded = AdMobAdapter2.getInstance().isNativeBannerLoaded();
                        isLoadedRewarded = AdMobAdapter2.getInstance().rewardedAd!=null ? true: false;
                        AdMobAdapter2.getInstance().checkInitStatus(this);
                        // The status text is fixed to true; the checkInitStatus call above is made
                        // for its own effect and its result is not shown here.
                        status.setText("initialized = " + true);
                        break;
                    }
                    case "FAN":
                    {
                        // FAN block: the interstitial and native ads count as loaded only if they
                        // are non-null, loaded and not invalidated; the app-open row is hidden.
                        timings = AdMobInitializer.getInstance().getInterTimings(unit);
                        view.setBackgroundColor(getResources().getColor(R.color.blue));
                        isLoadedInter = AdMobInitializer.getInstance().interstitialAd != null && AdMobInitializer.getInstance().interstitialAd.isAdLoaded() && !(AdMobInitializer.getInstance().interstitialAd.isAdInvalidated());
                        isLoadedNative = AdMobInitializer.getInstance().nativeAd != null && !AdMobInitializer.getInstance().nativeAd.isAdInvalidated() && AdMobInitializer.getInstance().nativeAd.isAdLoaded();
                        // Initialization status comes straight from
                        // AudienceNetworkAds.isInitialized rather than from any adapter field.
                        status.setText("initialized = " + AudienceNetworkAds.isInitialized(this));
                        view.findViewById(R.id.app_open_ad_unit).setVisibility(View.GONE);
                        break;
                    }


                    // The three ad-manager keys share one branch; AdManagerNetwork.getInstance is
                    // called with the unit string, and the interstitial row is never marked
                    // loaded.
                    case "ADMANAGER_2":
                    case "ADMANAGER":
                    case "ADMANAGER_3":
                    {
                        addMediationButtons(view, unit);
                        timings = AdManagerNetwork.getInstance(unit).getInterTimings(unit);
                        isLoadedInter = false;
                        isLoadedAppOpen = AdManagerNetwork.getInstance(unit).appOpenAd!=null ? true: false;
                        isLoadedNative = AdManagerNetwork.getInstance(unit).isNativeLoaded();
                        isBannerLoaded = AdManagerNetwork.getInstance(unit).isNativeBannerLoaded();
                        isLoadedRewarded = AdManagerNetwork.getInstance(unit).rewardedAd!=null ? true: false;
                        AdManagerNetwork.getInstance(unit).checkInitStatus(this);
                        status.setText("initialized = " + true);
                        view.setBackgroundColor(getResources().getColor(R.color.yellow_btn));
                        break;
                    }
                }
                // only IronSource has a bundled default API key
                String defaultApiKey = unit.equals("IRONSRC") ? getResources().getString(R.string.ironsrc_api_key) : "";
                // Same "default" preferences file as above; keys are the unit name plus
                // "_api_key", falling back to the IronSource resource key or an empty string.
                SharedPreferences apiKeyPreferences = getSharedPreferences("default", Context.MODE_PRIVATE);
                apiKeyPreferences.edit();
                ((TextView)view.findViewById(R.id.network_api_key)).setText("API KEY = " + apiKeyPreferences.getString(unit + "_api_key", defaultApiKey));
                ((TextView)view.findViewById(R.id.inter_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "INTER"));
                // A loaded state tints the matching row's status icon with green_btn; rows that
                // are not loaded keep their layout colour.
                if (isLoadedInter)
                {
                    ((ImageView)view.findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
                }
                ((TextView)view.findViewById(R.id.app_open_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "APPOPEN"));
                if (isLoadedAppOpen)
                {
                    ((ImageView)view.findViewById(R.id.app_open_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
                }
                ((TextView)view.findViewById(R.id.native_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "NATIVE"));
                if (isLoadedNative)
                {
                    ((ImageView)view.findViewById(R.id.native_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
                }
                if (isBannerLoaded)
                {
                    ((ImageView)view.findViewById(R.id.native_banner_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
                }
                if (isLoadedRewarded)
                {
                    ((ImageView)view.findViewById(R.id.rewarded_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
                }
                ((TextView)view.findViewById(R.id.native_banner_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "NATIVEBANNER"));
                ((TextView)view.findViewById(R.id.banner_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "BANNER"));
                ((TextView)view.findViewById(R.id.rewarded_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "REWARDED"));
                ((TextView)view.findViewById(R.id.home_banner_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "ADTYPE_BANNER_PLACEMENT"));
                ((TextView)view.findViewById(R.id.app_open_intent_ad_unit).findViewById(R.id.unit_text)).setText(PlacementResolver.getPlacement(this,unit, "APPOPENINTENT"));

                String t = "Inter Timings = ";
                // Each timing is treated as a millisecond timestamp; under 100 s ago it prints
                // seconds, otherwise whole minutes. For example, 40 s prints "40s,", and 250 s
                // prints 250/60 = 4 as "4m,". Every entry ends with a comma.
                for (Long timing : timings)
                {
                    long timeDifference =  (System.currentTimeMillis() - timing )/1000 ;
                    if (timeDifference < 100)
                    {
                        t += timeDifference + "s,";
                    }
                    else
                    {
                        t += (int) Math.floor(timeDifference/60) + "m,";
                    }
                }
                // Reads the unit's "_limit_duration" long from the same preferences, showing 0
                // when absent.
                t = t+"\nLimit duration = " + sharedPreferences.getLong(unit + "_limit_duration", 0);

                ((TextView)view.findViewById(R.id.inter_timings)).setText(t);
                // The interval comes from a resource integer, so it is the same for every network
                // block.
                int intInter = getResources().getInteger(R.integer.inter_interval);
                ((TextView)view.findViewById(R.id.interInterval)).setText("Inter interval- "+intInter);
                parentContainer.addView(view, params);
            }
        }
    }

    /**
     * Appends debugger buttons to the block's controls_container. APPLOVIN gets only Mediation
     * Test, which opens the AppLovin mediation debugger. Every other unit gets Open Ad Inspector,
     * Check Init Status and then Mediation Test, which launches MediationTestSuite.
     */
    public final void addMediationButtons(LinearLayout view, String unit)
    {
        Button button1 = new Button(this);
        button1.setText("Mediation Test");
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unit is captured by the click listener, so the branch is decided when the button
                // is pressed, using the block's network name.
                if(unit.equals("APPLOVIN"))
                {
                    AppLovinSdk.getInstance(DebugAdActivity.this).showMediationDebugger();
                }
                else
                {
                    MediationTestSuite.launch(DebugAdActivity.this);
                }
            }
        });

        if(!unit.equals("APPLOVIN"))
        {
            Button button3 = new Button(this);
            button3.setText("Open Ad Inspector");
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Google Mobile Ads inspector; the close listener ignores any
                    // AdInspectorError.
                    MobileAds.openAdInspector(DebugAdActivity.this, new OnAdInspectorClosedListener() {
                        @Override
                        public void onAdInspectorClosed(@Nullable AdInspectorError adInspectorError) {

                        }
                    });
                }
            });
            Button button2 = new Button(this);
            button2.setText("Check Init Status");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whatever the block's unit, this calls AdMobAdapter2's checkInitStatus.
                    AdMobAdapter2.getInstance().checkInitStatus(DebugAdActivity.this);
                }
            });
            ((LinearLayout)view.findViewById(R.id.controls_container)).addView(button3);
            ((LinearLayout)view.findViewById(R.id.controls_container)).addView(button2);
        }

        ((LinearLayout)view.findViewById(R.id.controls_container)).addView(button1);
    }
}
