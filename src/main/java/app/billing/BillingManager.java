/*
 * Connects the app to the billing library and turns its answers into premium state. A
 * BillingClient is built with the calling activity as its purchase-update listener and shares the
 * isReady flag with the setup listeners. Product details for two subscriptions and one in-app
 * product are cached in static lists, and queried purchases become premium flags in a private
 * SharedPreferences file. When there is no connection, init, updateSubscription and
 * querySkuDetails start a new one, and a setup listener repeats the request after an OK setup.
 * initPrefs must run before handlePurchases, which reads prefs without a null check.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.exoplayer2.a.r_2;
import com.billing.BillingEnabledActivity;
import com.billing.FeatureExplainerBillingActivityNative;
import com.billing.freeTrial.FreeTrialActivity;
import com.billing.pro.ProActivity;
import com.billing.pro.SubscriptionPlan;
import com.utils.AppConstants;
import com.pelteno.qr.scanner.R;

import app.ads.AdManager;
import analytics.AnalyticsTracker;
import repository.ChatDataRepository;
import purchase.PurchaseFlow;
import reporting.ErrorReporter;
import persistence.BillingQueries;
import persistence.ProductInfo;
import threading.MainThreadRunner;
import app.toast.ToastBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingManager {
    private static final String TAG = "c";
    /**
     * Details from the last subscription query, shared across instances. Null until a response
     * arrives, so getSkuDetails returns null for every subscription sku until then.
     */
    public static List<SkuDetails> subsDetails;
    /**
     * Details from the last in-app query. Set only when the query type is INAPP.
     */
    public static List<SkuDetails> inAppDetails;

    /**
     * Opened by initPrefs on "billing_sharedpref". premium_user, subs_type and esign_one_time are
     * kept here.
     */
    public SharedPreferences prefs;
    /**
     * One editor is shared by every write in this class. saveOneTimePurchase, makePremium and
     * removePremium check it for null and leave prefs untouched until initPrefs has run.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Replaced whenever a reconnect path builds a new client. Setup listeners read it back through
     * the manager rather than holding their own copy.
     */
    public BillingClient billingClient;
    /**
     * Receives the unfiltered purchase list from each handlePurchases call through postValue.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    private MutableLiveData clearAds = new MutableLiveData();
    public boolean isPremium = false;
    /**
     * Set true only by a setup callback reporting OK, and false on disconnect. isReady() combines
     * it with the client's own state.
     */
    public boolean isReady = false;
    public boolean proUserFound = false;

    public static BillingManager instance;

    /**
     * Creates the shared instance on first call. The constructor stays public, and setup listeners
     * act on whichever instance started them.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public BillingManager() {
    }

    /**
     * Returns false when the context is null or the store name matches one excluded store,
     * compared without case. Otherwise the premium_available boolean resource decides.
     */
    public static boolean isBillingEnabled(Context context) {
        Log.d(TAG, "isBillingEnabledForApp");
        String storeName = AppConstants.getStoreName(context);
        if (storeName != null && storeName.equalsIgnoreCase("huawei app store")) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (context.getResources().getBoolean(R.bool.premium_available)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Connects once. When already connected it returns at once; otherwise it builds a client with
     * pending purchases enabled and the activity as purchase listener.
     */
    public void init(final BillingEnabledActivity activity) {
        Log.d(TAG, "init");

        if (isReady()) {
            return;
        }

        billingClient = BillingClient.newBuilder(activity)
                .setListener(activity)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished");

                // The flag is set before querySkuDetails runs, so both queries below take the
                // request branch instead of reconnecting.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "initialized");
                    BillingManager.this.isReady = true;

                    querySkuDetails(activity, BillingClient.SkuType.SUBS, getSubscriptionSkus());
                    ArrayList<String> inAppSkus = new ArrayList<>();
                    // The only in-app product id. handlePurchases uses the same id to mark a
                    // one-time purchase.
                    inAppSkus.add("esignature_inapp_new");
                    querySkuDetails(activity, BillingClient.SkuType.INAPP, inAppSkus);

                    // Any non-empty OK result sets esign_one_time, without looking at skus or
                    // purchase state.
                    try {
                        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                                new PurchasesResponseListener() {
                                    @Override
                                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            if (!list.isEmpty()) {
                                                saveOneTimePurchase(BillingManager.this);
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // An exception from starting the query is only reported, not rethrown.
                        ErrorReporter.getInstance().log(e.getMessage());
                    }

                } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode()) {
                    AnalyticsTracker.getInstance().logEvent("event_app_user_cancelled_subscription_flow", null);
                } else {
                    // Other setup failures are only logged. isReady stays false, so the next
                    // purchase, update or query call starts a new connection.
                    Log.d(TAG, "status = " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "disconnected");
                // Clearing the flag makes isReady() false, so later calls rebuild the client.
                BillingManager.this.isReady = false;
            }
        });

        // Prefs are set up right after starting the connection, whatever the setup outcome.
        initPrefs(activity);
    }

    public final void initPrefs(Activity activity) {
        prefs = activity.getApplication().getSharedPreferences("billing_sharedpref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * True only when a client exists, setup has reported OK, and the client itself still reports
     * ready.
     */
    public boolean isReady() {
        return billingClient != null && isReady && billingClient.isReady();
    }

    public boolean isPremium() {
        Log.d(TAG, "isPremium");
        return isPremium;
    }


    /**
     * Opens the store's purchase screen for a cached sku. The purchase outcome reaches the
     * activity, which init set as the client's listener, not this method.
     */
    public void purchase(BillingEnabledActivity activity, String sku, String skuType) {
        Log.d(TAG, "purchase initiated");
        if (isReady() && billingClient != null) {
            // Needs details from an earlier querySkuDetails. An unknown sku or an empty cache
            // shows a toast and stops.
            SkuDetails skuDetails = getSkuDetails(sku, skuType);
            if (skuDetails == null) {
                ToastBuilder.make(activity, "Unable to complete the billing flow").show();
                return;
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            // The launch result is only logged as an analytics event.
            BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
            HashMap<String, String> params = new HashMap<>();
            params.put("msg", responseCode.getDebugMessage());
            AnalyticsTracker.getInstance().logEvent("event_app_subscription_screen_start_free_trial_billing_result", params);
        } else {
            // Without a connection the user is asked to retry and init starts one. This call does
            // not resume the purchase once the client is ready.
            ToastBuilder.make(activity, "Kindly wait for billing flow to be initialized." +
                    "Please try after some time").show();
            HashMap<String, String> map = new HashMap<>();
            map.put("not_initialized_in", "subscribe");
            AnalyticsTracker.getInstance().logEvent("event_app_billing_not_initialized_but_started", map);
            init(activity);
            Log.e(TAG, "is not initialized");
        }
    }

    /**
     * Chooses the screen from premium state and two boolean resources. Premium users get
     * SubscriptionPlan. Otherwise pro_new_screen plus the second flag leads to FreeTrialActivity
     * through PurchaseFlow, pro_new_screen alone to ProActivity, and neither to
     * FeatureExplainerBillingActivityNative.
     */
    public void openFeatureExplainer(Activity activity, String openedFrom) {
        Log.d(TAG, "openFeatureExplainer");

        Intent intent = null;
        if (this.isPremium()) {
            intent = new Intent(activity, SubscriptionPlan.class);
            intent.putExtra("pro_opened_from", openedFrom);
        } else {
            if (activity.getResources().getBoolean(R.bool.pro_new_screen)) {
                if (activity.getResources().getBoolean(R.bool.fenteno_screen_for_dialogs)) {
                    PurchaseFlow.PurchaseFlowParams params = new PurchaseFlow.PurchaseFlowParams();
                    params.context = activity;
                    params.placement = "crown_android";
                    params.action = "redirect_to_subscription_plan";
                    params.callback = null;
                    params.listener = null;
                    params.openedFrom = openedFrom;
                    // Replaces the static PurchaseFlow.instance with these params and starts the
                    // activity for result with request code 10002. This branch returns before the
                    // analytics event below.
                    PurchaseFlow.instance = new PurchaseFlow(params);
                    intent = new Intent(params.context, FreeTrialActivity.class);
                    ((Activity) PurchaseFlow.instance.context).startActivityForResult(intent, 10002);
                    return;
                } else {
                    intent = new Intent(activity, ProActivity.class);
                    intent.putExtra("pro_opened_from", openedFrom);
                }
            } else {
                intent = new Intent(activity, FeatureExplainerBillingActivityNative.class);
            }
        }

        // A failure while logging the event is reported, and the screen still opens.
        try {
            AnalyticsTracker.getInstance().logEvent("feature_explainer_opened", null);
        } catch (Exception e) {
            ErrorReporter.getInstance().log(e.getMessage());
        }

        activity.startActivity(intent);
    }

    /**
     * Queries owned purchases of productType and applies them. Without a connection it starts one
     * whose listener calls this method again with source "init_billing_update_subscription".
     */
    public void updateSubscription(BillingEnabledActivity activity, String productType, String source) {
        Log.d(TAG, "updateSubscription");

        // Checks the field, not isReady(), so the client's own ready state is not consulted here.
        if (!isReady || billingClient == null) {
            AnalyticsTracker.getInstance().logEvent("event_app_billing_not_initialized_but_started", null);
            // When the flag is true but the client is null, only the event above is logged.
            if (!isReady) {
                billingClient = BillingClient.newBuilder(activity)
                        .setListener(activity)
                        .enablePendingPurchases()
                        .build();

                billingClient.startConnection(new UpdateSubscriptionSetupListener(this, activity, productType));
                initPrefs(activity);
            }
        } else {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            Log.d(TAG, "billingResult = " + billingResult.getResponseCode());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // OK results go to handlePurchases with forceHandle false, which
                                // recomputes the premium flags.
                                handlePurchases(activity, list, false);
                            } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode()) {
                                AnalyticsTracker.getInstance().logEvent("feature_explainer_cancel", null);
                            } else {
                                int status = billingResult.getResponseCode();
                                // Each failure is logged under a name joining source and code. For
                                // example, source "home" with SERVICE_TIMEOUT gives
                                // event_subs_billing_response_code_home_SERVICE_TIMEOUT. Unlisted
                                // codes end in _DEFAULT.
                                switch (status) {
                                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_SERVICE_TIMEOUT", null);
                                        break;
                                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_FEATURE_NOT_SUPPORTED", null);
                                        break;
                                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_SERVICE_DISCONNECTED", null);
                                        break;
                                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_SERVICE_UNAVAILABLE", null);
                                        break;
                                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_BILLING_UNAVAILABLE", null);
                                        break;
                                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_ITEM_UNAVAILABLE", null);
                                        break;
                                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_DEVELOPER_ERROR", null);
                                        break;
                                    case BillingClient.BillingResponseCode.ERROR:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_ERROR", null);
                                        break;
                                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_ITEM_NOT_OWNED", null);
                                        break;
                                    default:
                                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_response_code_" + source + "_DEFAULT", null);
                                        break;
                                }
                            }

                            // Runs for every response code, after handlePurchases on OK, so the
                            // activity always receives the list.
                            activity.onSubscriptionInfoAvailable(list, productType);
                        }
                    });
        }
    }

    /**
     * Fetches details for the skus of one type. Without a connection, a SkuDetailsSetupListener
     * repeats this call once setup succeeds.
     */
    public void querySkuDetails(BillingEnabledActivity activity, String skuType, List<String> skus) {
        if (!isReady) {
            AnalyticsTracker.getInstance().logEvent("event_app_billing_not_initialized_but_started", null);

            if (!isReady) {
                billingClient = BillingClient.newBuilder(activity)
                        .setListener(activity)
                        .enablePendingPurchases()
                        .build();

                billingClient.startConnection(new SkuDetailsSetupListener(this,
                        activity, skuType, skus));
                initPrefs(activity);
            }
        } else {
            // The billingResult is not inspected below; only a null list counts as failure.
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skus).setType(skuType);

            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> subsDetails) {
                    if (subsDetails != null) {
                        for (SkuDetails skuDetails : subsDetails) {
                            Log.d(TAG, "skuDetails = " + skuDetails.getPrice());
                        }
                    } else {
                        ToastBuilder.make(activity, "Could not get billing details").show();
                    }

                    // Any type other than INAPP is stored as subscription details.
                    boolean isInApp = skuType.equals(BillingClient.SkuType.INAPP);

                    if (isInApp) {
                        BillingManager.inAppDetails = subsDetails;
                    } else {
                        BillingManager.subsDetails = subsDetails;
                        // Only subscription details are written to the database.
                        saveSubscriptionDetails(activity);
                    }

                    // Also called after a null list, so activities must cope with missing details.
                    activity.onSKUDetailsAvailable();
                }
            });
        }
    }

    /**
     * The same two ids are tested in handlePurchases and stored as subs_type.
     */
    public List<String> getSubscriptionSkus() {
        List skuList = new ArrayList();
        skuList.add("annual_subscription");
        skuList.add("monthly_subscription");
        return skuList;
    }


    /**
     * Derives premium state from a purchase list. Only PURCHASED entries count, and the flags
     * build up over the whole list: any monthly or annual purchase makes the user premium, and
     * none removes premium. With forceHandle true the list is skipped and only oneTime is set, so
     * premium is removed and the one-time flag is saved.
     */
    public void handlePurchases(BillingEnabledActivity activity, List<Purchase> purchases, boolean forceHandle) {
        Log.d(TAG, "handlePurchases");

        boolean monthly = false;
        boolean yearly = false;
        boolean oneTime = false;

        MainThreadRunner.post(new MainThreadRunner.Callback() {
            @Override
            public void run() {
                // Publishes the list as given, before any filtering.
                BillingManager.this.purchases.postValue(purchases);
            }
        });

        if (forceHandle) {
            oneTime = true;
            AnalyticsTracker.getInstance().logEvent("event_sub_one_time_esign_already_purchased", null);
        } else {
            for (Purchase p : purchases) {
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.d(TAG, "purchase = " + p.getOrderId());

                    String orderId = p.getOrderId();
                    MainThreadRunner.post(new r_2(this, orderId));

                    for (String sku : p.getSkus()) {
                        Log.d(TAG, "sku = " + sku);
                    }

                    HashMap<String, String> map = new HashMap<>();
                    // Each purchase sets at most one flag. When a purchase holds several skus,
                    // monthly is checked first.
                    if (p.getSkus().contains("monthly_subscription")) {
                        monthly = true;
                        map.put("subscription_type", "monthly");
                        AnalyticsTracker.getInstance().logEvent("event_app_monthly_subscription", null);
                    } else if (p.getSkus().contains("annual_subscription")) {
                        yearly = true;
                        map.put("subscription_type", "annually");
                        AnalyticsTracker.getInstance().logEvent("event_app_yearly_subscription", null);
                        AnalyticsTracker.getInstance().logEvent("event_app_free_trial_activated", null);
                    } else if (p.getSkus().contains("esignature_inapp_new")) {
                        oneTime = true;
                        AnalyticsTracker.getInstance().logEvent("event_sub_one_time_esign_purchased", null);
                    }

                    // Compares the stored type with this run's flags before makePremium overwrites
                    // it. For example, a stored monthly_subscription plus an annual purchase logs
                    // the monthly-to-annually conversion.
                    String existingSubsType = prefs.getString("subs_type", "");
                    if (!existingSubsType.equals("")) {
                        if (existingSubsType.equals("annual_subscription") && monthly) {
                            AnalyticsTracker.getInstance().logEvent("event_app_subscription_converted_from_annually_to_monthly", null);
                        } else if (existingSubsType.equals("monthly_subscription") && yearly) {
                            AnalyticsTracker.getInstance().logEvent("event_app_subscription_converted_from_monthly_to_annually", null);
                        }
                    }

                    HashMap<String, String> pStateMap = new HashMap<>();
                    if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        pStateMap.put("purchase_state", "purchased");
                        map.put("purchase_state", "purchased");
                    } else if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        pStateMap.put("purchase_state", "pending");
                        map.put("purchase_state", "pending");
                    } else if (p.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        pStateMap.put("purchase_state", "unspecified");
                        map.put("purchase_state", "unspecified");
                    }
                    AnalyticsTracker.getInstance().logEvent("event_app_subscription_purchased", map);
                    AnalyticsTracker.getInstance().logEvent("event_subs_purchase_state", pStateMap);

                    if (billingClient != null) {
                        Log.d(TAG, "consumeAsync");
                        // Acknowledges each unacknowledged purchase; the billing library refunds
                        // purchases left unacknowledged for three days.
                        if (!p.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(p.getPurchaseToken())
                                    .build();

                            PurchaseAcknowledgeListener listener = new PurchaseAcknowledgeListener(this, p);
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                        } else {
                            AnalyticsTracker.getInstance().logEvent("event_subs_acknowledge_already_purchase", null);
                        }
                    } else {
                        AnalyticsTracker.getInstance().logEvent("event_subs_billing_client_handle_purchase_null", null);
                    }


                    Log.d(TAG, "monthly = " + monthly + ", yearly = " + yearly);
                }
            }
        }

        // Decided only after the whole list. One annual purchase gives makePremium(false, true),
        // while an empty list calls removePremium.
        if (!monthly && !yearly) {
            removePremium();
        } else {
            makePremium(monthly, yearly);
        }

        if (oneTime) {
            saveOneTimePurchase(this);
        }


        // Notifies the activity once the prefs writes are queued.
        activity.onSubscriptionInfoSaved();
    }

    /**
     * Searches the cached list for the type, ignoring case. "inapp" reads inAppDetails and any
     * other type reads subsDetails. A null sku matches nothing, because equalsIgnoreCase(null) is
     * false.
     */
    public SkuDetails getSkuDetails(String sku, String subscription) {
        Log.d(TAG, "getSKUDetails");
        if (subscription.equals(BillingClient.SkuType.INAPP)) {
            if (inAppDetails != null)
                for (SkuDetails details : inAppDetails) {
                    Log.d(TAG, "getSKUDetails > sku = " + details.getDescription());

                    if (details.getSku().equalsIgnoreCase(sku)) {
                        return details;
                    }
                }
        } else {
            if (subsDetails != null) {
                for (SkuDetails details : subsDetails) {

                    Log.d(TAG, "getSKUDetails > sku = " + details.getDescription());
                    if (sku != null && details.getSku().equalsIgnoreCase(sku)) {
                        return details;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Static so the setup listeners can call it with their manager. Does nothing before initPrefs.
     */
    public static void saveOneTimePurchase(BillingManager manager) {
        if (manager.prefsEditor != null) {
            manager.prefsEditor.putBoolean("esign_one_time", true);
            manager.prefsEditor.commit();
            manager.prefsEditor.apply();
        }
    }

    /**
     * Skipped entirely when prefsEditor is null. When both flags are true, annual is written last
     * and wins, for example makePremium(true, true) stores annual_subscription.
     */
    private void makePremium(boolean monthlyPurchase, boolean annualPurchase) {
        Log.d(TAG, "makePremium");
        if (prefsEditor != null) {
            prefsEditor.putBoolean("premium_user", true);
            String subsType = "";
            if (monthlyPurchase) {
                prefsEditor.putString("subs_type", "monthly_subscription");
                subsType = "monthly_subscription";
            }
            if (annualPurchase) {
                prefsEditor.putString("subs_type", "annual_subscription");
                subsType = "annual_subscription";
            }
            prefsEditor.apply();

            // Needs AdManager to hold a current activity, and reaches a second prefs file named by
            // the app_name string.
            final Context app = AdManager.getCurrentActivity().getApplicationContext();
            SharedPreferences.Editor editor = app.getSharedPreferences(
                    app.getResources().getString(com.tapjoy.sdk.R.string.app_name), Context.MODE_PRIVATE).edit();
            editor.putBoolean("purchasePendingStatus", false).commit();

            // Passes the chosen subscription type on to UpdateSubscriptionTask on the main thread.
            MainThreadRunner.post(new UpdateSubscriptionTask(true, subsType));

        }
    }

    /**
     * Clears both premium flags. ProRefreshTask is posted even when prefs are not yet set up.
     */
    public void removePremium() {
        Log.d(TAG, "removePremium");
        if (prefsEditor != null) {
            prefsEditor.putBoolean("premium_user", false);
            prefsEditor.putBoolean("fenteno_premium_user", false);
            prefsEditor.apply();
        }
        MainThreadRunner.post(new ProRefreshTask(this));
    }

    /**
     * Copies each cached subscription SkuDetails into a ProductInfo row and inserts it.
     */
    public void saveSubscriptionDetails(Activity activity) {
        List<SkuDetails> subsDetails = BillingManager.subsDetails;
        if (subsDetails != null) {
            for (SkuDetails skuDetails : subsDetails) {
                ProductInfo skd = new ProductInfo();
				skd.description = skuDetails.getDescription();
                skd.productId = skuDetails.getSku();
                skd.type = skuDetails.getType();
                skd.price = skuDetails.getPrice();
                skd.title = skuDetails.getTitle();
                skd.priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                // Micro-units of the currency; a price of 4.99 is stored as 4990000.
                skd.priceAmountMicros = skuDetails.getPriceAmountMicros();

                ((BillingQueries) ChatDataRepository.getInstance(activity.getApplication()).dataSource).insertSkuDetails(skd);
            }
        }
    }

}
