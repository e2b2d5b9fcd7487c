/*
 * Application that publishes itself in a static instance, applies the saved theme, installs a
 * crash handler and watches both activity and process lifecycles. Each resumed app screen updates
 * AdManager's currentActivity and isInitialized flag and registers AppResumeObserver on the stored
 * pro-user record. When the whole app comes back to the foreground, an interstitial is shown only
 * if three resource flags, isInitialized and isPendingInit all allow it. isPendingInit is cleared
 * when an activity named FormatDashboardActivity is destroyed.
 */
package com;

import app.ads.AdManager;
import app.ads.CameraSettings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.billing.pro.ProActivity;
import com.billing.pro.SubscriptionPlan;
import com.facebook.FacebookActivity;
import com.google.android.gms.ads.AdActivity;
import com.ironsource.sdk.controller.ControllerActivity;
import com.utils.CrashHandler;
import com.utils.LogHelper;
import com.pelteno.qr.scanner.R;

import mediation.IronSourceAdapter;
import persistence.BillingQueries;
import repository.ChatDataRepository;

import java.util.List;
import java.util.Objects;

public class CommonsMultiDexApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set in onCreate; null until the Application's onCreate has run.
     */
    public static CommonsMultiDexApplication instance;
    /**
     * Starts true and is then written only by the process lifecycle observer: true on resume,
     * false on pause.
     */
    public boolean isInForeground = true;


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d("CommonsMultiDexApplication", "onActivityCreated, activity class =" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d("CommonsMultiDexApplication", "onActivityDestroyed, class = " + activity.getClass().getSimpleName());

        Objects.requireNonNull(AdManager.getInstance());
        // Matching is by simple class name, ignoring case, so a class with that name in any
        // package clears the flag.
        if (activity.getClass().getSimpleName().equalsIgnoreCase("FormatDashboardActivity")) {
            AdManager.isPendingInit = false;

        }

        List<String> networkOrder = AdManager.networkOrder;
        // networkOrder can be null, and the null check keeps contains from throwing.
        if (networkOrder != null && networkOrder.contains("IRONSRC")) {
            Objects.requireNonNull(IronSourceAdapter.getInstance());
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d("CommonsMultiDexApplication", "onActivityPaused");
        Objects.requireNonNull(AdManager.getInstance());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.d("CommonsMultiDexApplication", "onActivityResumed, class = " + activity.getClass().getSimpleName());
        // skip the activities of the ad SDKs
        if (!(activity instanceof AdActivity)
                && !(activity instanceof ControllerActivity)
                && !(activity instanceof FacebookActivity)
        ) {
            // Purchase and splash screens set isInitialized to false, which blocks the app-resume
            // interstitial below; every other non-SDK activity sets it to true.
            if ((activity instanceof ProActivity) || (activity instanceof CommonSplashActivity) || (activity instanceof SubscriptionPlan)) {
                AdManager.isInitialized = false;

            } else {
                AdManager.isInitialized = true;
            }

            // Ad SDK activities never reach this line, so currentActivity keeps the last app
            // screen while an ad is on top; the observer added next uses observeForever, so it is
            // bound to no lifecycle.
            AdManager.getInstance().currentActivity = activity;
            Objects.requireNonNull(AdManager.getInstance());

            (((BillingQueries) ChatDataRepository.getInstance(this).dataSource)).getProUserDetails().observeForever(AppResumeObserver.instance);
        }


    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d("CommonsMultiDexApplication", "onActivityStarted");

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d("CommonsMultiDexApplication", "onActivityStopped");

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }


    @Override
    public void onCreate() {
        Log.d("CommonsMultiDexApplication", "onCreate");
        super.onCreate();
        // Set right after super.onCreate and before any callback is registered, so the lifecycle
        // callbacks and AppResumeObserver see a non-null instance.
        instance = this;

        // The application is its own ActivityLifecycleCallbacks, so the onActivity methods above
        // start firing from here.
        registerActivityLifecycleCallbacks(this);

        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("darkMode", false);
        // The theme picked in the settings (system, light or dark) applies from the start.
        AppCompatDelegate.setDefaultNightMode(CameraSettings.getInstance(this).getTheme());


        // logs the process lifecycle and tracks whether the app is in the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                Log.d("CommonsMultiDexApplication", "onCreate");
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                Log.d("CommonsMultiDexApplication", "onStart");
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                Log.d("CommonsMultiDexApplication", "onResume");
                // ProcessLifecycleOwner sends onResume when the first activity resumes and onPause
                // only after a delay once the last one pauses, so moving between screens does not
                // flip this flag.
                isInForeground = true;
                Log.d("CommonsMultiDexApplication", "AdHelpMain.ADS_ON_RESUME_ENABLED :" + AdManager.isInitialized);

                // All five must hold: the three boolean resources, isInitialized (false while a
                // purchase or splash screen was the last resumed one), and isPendingInit (set
                // during the splash, cleared when FormatDashboardActivity is destroyed).
                if (getResources().getBoolean(R.bool.ads_enabled) && getResources().getBoolean(R.bool.play_services_enabled) && getResources().getBoolean(R.bool.ad_on_app_resume) && AdManager.isInitialized && AdManager.isPendingInit) {
                    Log.d("CommonsMultiDexApplication", "showAppOpen -  showInterstitial CommonsMultiDexApplication onResume");
                    // The callback lambda only returns null; true and appOnResumeReason are passed
                    // to AdManager as they stand.
                    AdManager.getInstance().showInterstitialWithCallback(() -> null, true, AdManager.appOnResumeReason);
                } else {
                    // Logged when any of the five conditions fails, including isInitialized or
                    // isPendingInit being false.
                    Log.d("CommonsMultiDexApplication", "onResume, but app has ads disabled");
                }
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                Log.d("CommonsMultiDexApplication", "onPause");
                isInForeground = false;
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
            }

        });


        // init logger
        if (LogHelper.instance == null) {
            // Created only if no other code has set the shared logger yet; an existing instance is
            // reused.
            LogHelper.instance = new LogHelper();
        }
        // install CrashHandler as the default uncaught exception handler, chaining the previous one
        LogHelper logHelper = LogHelper.instance;
        // Read before setDefaultUncaughtExceptionHandler; reading it afterwards would hand
        // CrashHandler itself instead of the earlier handler.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        Objects.requireNonNull(logHelper);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(logHelper, this.getBaseContext(), currentHandler));
    }

}
