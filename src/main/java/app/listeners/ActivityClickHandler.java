/*
 * Routes a click to one of sixteen host-specific actions. Each constructor records the host object
 * together with a fixed kind number, and onClick switches on that number and casts the host back
 * to its type. The actions include showing an ad, logging analytics and navigating, finishing
 * screens, toggling a switch or the scanner flash, closing a network connection, and delegating to
 * static handlers on the host classes.
 */
package app.listeners;

import scannerui.LiveChatHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.scanner.ui.QrScannerFragment;

import com.ads.DebugAdActivity;
import com.ads.DebugAdCallback;
import com.billing.pro.SubscriptionPlan;
import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.header.WebTrafficHeaderFragment;
import com.garmedor.SelectLanguageActivity;
import com.my.target.r3_2;
import com.utils.PreferencesHolder;
import com.web.WebViewActivity;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.activity.ScanActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeImageActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.otp.OtpActivity;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.permissions.AllPermissionsActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.search.ChooseSearchEngineActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import create.BarcodeCreateFragment;

import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;

import analytics.AnalyticsTracker;

import java.net.HttpURLConnection;

import settings.ClearHistoryFragment;

/**
 * Click listener that runs one of several host-specific click actions, chosen by the constructor used.
 */
public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Set only by the constructors, to a value from 0 to 15. The numbers do not follow the order
     * in which the constructors are declared.
     */
    public final int kind;
    /**
     * Each switch branch casts this back to the type that matches its kind, so kind and target
     * must always be set together by the same constructor.
     */
    public final Object target;

    /** @param host the object the click acts on */
    public ActivityClickHandler(DebugAdActivity host) {
        this.kind = 0;
        this.target = host;
    }
    public ActivityClickHandler(SubscriptionPlan host) {
        this.kind = 1;
        this.target = host;
    }
    public ActivityClickHandler(HyprMXNoOffersActivity host) {
        this.kind = 2;
        this.target = host;
    }
    public ActivityClickHandler(WebTrafficHeaderFragment host) {
        this.kind = 3;
        this.target = host;
    }
    public ActivityClickHandler(SelectLanguageActivity host) {
        this.kind = 4;
        this.target = host;
    }
    public ActivityClickHandler(r3_2 host) {
        this.kind = 5;
        this.target = host;
    }
    public ActivityClickHandler(WebViewActivity host) {
        this.kind = 6;
        this.target = host;
    }
    public ActivityClickHandler(BarcodeImageActivity host) {
        this.kind = 7;
        this.target = host;
    }
    public ActivityClickHandler(OtpActivity host) {
        this.kind = 8;
        this.target = host;
    }
    public ActivityClickHandler(SaveBarcodeAsImageActivity host) {
        this.kind = 9;
        this.target = host;
    }
    public ActivityClickHandler(SettingsButton host) {
        this.kind = 10;
        this.target = host;
    }
    /**
     * AllPermissionsActivity gets 14, out of declaration order; kinds 11 to 13 belong to
     * constructors declared after it.
     */
    public ActivityClickHandler(AllPermissionsActivity host) {
        this.kind = 14;
        this.target = host;
    }
    public ActivityClickHandler(BarcodeCreateFragment host) {
        this.kind = 11;
        this.target = host;
    }
    public ActivityClickHandler(PLYSubscriptionsFragment host) {
        this.kind = 15;
        this.target = host;
    }
    public ActivityClickHandler(QrScannerFragment host) {
        this.kind = 12;
        this.target = host;
    }
    public ActivityClickHandler(ClearHistoryFragment host) {
        this.kind = 13;
        this.target = host;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so a kind without a case returns silently.
        switch (kind) {
            case 0: {
                final DebugAdActivity thisVal = (DebugAdActivity) target;
                // Wraps the host in a DebugAdCallback so the ad manager can report back to this
                // activity. The false flag and the app-open reason are passed through unchanged.
                AdManager.getInstance().showInterstitialWithCallback(new DebugAdCallback(thisVal), false, AdManager.appOpenIntentReason);
                return;
            }
            case 1: {
                final SubscriptionPlan thisVal = (SubscriptionPlan) target;
                // The support press is logged, with no extra parameters, before leaving the app.
                // The fixed URI is then opened with a generic VIEW intent, so the system picks
                // whichever app handles it.
                AnalyticsTracker.getInstance().logEvent("event_app_subscription_plan_screen_whatsapp_support_pressed", null);
                Uri uri = Uri.parse("https://wa.me/message/EXAMPLE");
                thisVal.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 2: {
                final HyprMXNoOffersActivity thisVal = (HyprMXNoOffersActivity) target;
                // Behaves exactly like a system Back press on the no-offers screen.
                thisVal.onBackPressed();
                return;
            }
            case 3: {
                final WebTrafficHeaderFragment thisVal = (WebTrafficHeaderFragment) target;
                WebTrafficHeaderFragment.l(thisVal, view);
                return;
            }
            case 4: {
                final SelectLanguageActivity thisVal = (SelectLanguageActivity) target;
                // A new PreferencesHolder replaces the shared instance before the static prefs
                // field is read. The flag is written with apply, which updates memory at once and
                // writes to disk asynchronously.
                PreferencesHolder.instance = new PreferencesHolder();
                SharedPreferences prefs = PreferencesHolder.prefs;
                prefs.edit().putBoolean("SELECT_LANGUAGE_STATUS", true).apply();
                // The helper is created lazily with argument 2 when no shared instance exists. The
                // check is repeated before the second log call so each call finds a non-null
                // instance.
                if (LiveChatHelper.instance == null) {
                    LiveChatHelper.instance = new LiveChatHelper(2);
                }
                LiveChatHelper.instance.logEvent("event_language_selection_done_button_pressed", thisVal.tag, null,
                        "language_selection_done_btn_press");
                if (LiveChatHelper.instance == null) {
                    LiveChatHelper.instance = new LiveChatHelper(2);
                }
                LiveChatHelper.instance.logEvent("event_selected_language", thisVal.tag, null, thisVal.selectedLanguage);
                Log.d(thisVal.tag, "Selected Language: " + thisVal.selectedLanguage);
                // The extra tells ScanActivity it was opened from language selection. finish()
                // afterwards removes this screen so Back does not return to it.
                Intent intent = new Intent(thisVal, ScanActivity.class);
                intent.putExtra("IS_COMING_FROM_LANGUAGE", true);
                thisVal.startActivity(intent);
                thisVal.finish();
                return;
            }
            case 5: {
                final r3_2 thisVal = (r3_2) target;
                r3_2.a(thisVal, view);
                return;
            }
            case 6: {
                final WebViewActivity thisVal = (WebViewActivity) target;
                HttpURLConnection connection = thisVal.connection;
                // Only an existing connection is disconnected, and any exception from disconnect
                // is caught here so it does not propagate out of onClick.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception ignored) {}
                }
                return;
            }
            case 7: {
                final BarcodeImageActivity thisVal = (BarcodeImageActivity) target;
                // Kinds 7, 8, 9 and 14 all just close their host activity.
                thisVal.finish();
                return;
            }
            case 8: {
                final OtpActivity thisVal = (OtpActivity) target;
                thisVal.finish();
                return;
            }
            case 9: {
                final SaveBarcodeAsImageActivity thisVal = (SaveBarcodeAsImageActivity) target;
                thisVal.finish();
                return;
            }
            case 10: {
                final SettingsButton thisVal = (SettingsButton) target;
                ((SwitchCompat) thisVal.contentView.findViewById(R.id.switch_button)).toggle();
                return;
            }
            case 11: {
                final BarcodeCreateFragment thisVal = (BarcodeCreateFragment) target;
                CreateBarcodeActivity.Companion companion = CreateBarcodeActivity.Companion;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this click must arrive while the fragment is attached.
                FragmentActivity activity = thisVal.requireActivity();
                // Opens the create screen preset to a QR code with the GEO schema; null is passed
                // as the last argument.
                companion.start(activity, BarcodeFormat.QR_CODE, BarcodeSchema.GEO, null);
                return;
            }
            case 12: {
                final QrScannerFragment thisVal = (QrScannerFragment) target;
                // Flip the flash icon state, then the scanner's flash state.
                ((ImageView) thisVal.findCachedViewById(R.id.image_view_flash))
                        .setActivated(!((ImageView) thisVal.findCachedViewById(R.id.image_view_flash)).isActivated());
                // codeScanner is used without a null check, so the scanner must already be set up
                // when the flash button is clicked. Its w flag is read first and the inverse
                // passed to g.
                CodeScanner codeScanner = thisVal.codeScanner;
                codeScanner.g(!codeScanner.w);
                return;
            }
            case 13: {
                final ClearHistoryFragment thisVal = (ClearHistoryFragment) target;
                // requireContext likewise throws if the fragment is detached; the fragment's
                // context starts the search-engine chooser.
                Context context = thisVal.requireContext();
                context.startActivity(new Intent(context, ChooseSearchEngineActivity.class));
                return;
            }
            case 14: {
                final AllPermissionsActivity thisVal = (AllPermissionsActivity) target;
                thisVal.finish();
                return;
            }
            case 15: {
                final PLYSubscriptionsFragment thisVal = (PLYSubscriptionsFragment) target;
                PLYSubscriptionsFragment.n(thisVal, view);
                return;
            }
        }
    }
}
