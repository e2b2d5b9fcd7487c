/*
 * Handles the completion of the remote config fetch started by CallbackDispatcher.run. It parses
 * the ad config JSON into NetworkInstance entries and writes each entry's keys into the manager's
 * adConfig editor. It rebuilds AdManager.networkOrder from the supported networks, in list order.
 * After either a successful parse or a failed fetch, it logs an analytics event and calls initAds.
 * An empty config string, an entry with a null network_name, or any exception ends the handler
 * before initAds runs.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ads.control.model.NetworkInstance;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelteno.qr.scanner.R;

import analytics.AnalyticsTracker;
import reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    public final AdManager manager;

    public RemoteConfigFetchListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // Stamped again on completion, overwriting the start time that run() recorded.
        this.manager.lastConfigFetchTime = System.currentTimeMillis();
        boolean debug = AdManager.isDebug;
        Log.e("e", "remoteConf Fetch - onComplete");

        try {
            if (task.isSuccessful()) {
                boolean updated = task.getResult().booleanValue();
                Log.d("e", "Config params updated: " + updated);

                // Only a true task result records ad_conf_last_fetched.
                if (updated) {
                    this.manager.adConfig.editor.putLong("ad_conf_last_fetched", System.currentTimeMillis());
                }

                String key_remote_conf = this.manager.context.getResources().getString(R.string.key_ad_remote_conf);
                Log.d("e", "key_remote_conf = " + key_remote_conf);

                String obj;
                obj = this.manager.remoteConfig.c(key_remote_conf);
                Log.d("e", "obj = " + obj);
                // An empty value returns early, skipping the analytics event and initAds.
                if (obj.equalsIgnoreCase("")) {
                    Log.e("e", "--FATAL : no conf found");
                    return;
                }

                // Malformed JSON throws here; the outer catch reports it and initAds is not
                // called.
                List instances = (List) (new com.google.gson.GsonBuilder()).create().fromJson(obj, (new com.google.gson.reflect.TypeToken<List<NetworkInstance>>() {
                }).getType());
                // An empty list writes nothing and leaves networkOrder as it was, but still
                // continues to analytics and initAds.
                if (instances.size() > 0) {
                    int index;
                    // This pass checks every entry before any write, so a single null network_name
                    // leaves all stored settings and networkOrder untouched and skips initAds.
                    for (index = 0; index < instances.size(); ++index) {
                        if (((NetworkInstance) instances.get(index)).network_name == null) {
                            debug = AdManager.isDebug;
                            Log.e("e", "configuration is not valid");
                            return;
                        }
                    }
                    ArrayList supportedNetworks = new ArrayList();
                    supportedNetworks.add("APPLOVIN");
                    supportedNetworks.add("IRONSRC");
                    supportedNetworks.add("ADMANAGER");
                    supportedNetworks.add("ADMOB");
                    supportedNetworks.add("NETWORK_SPIRAL");
                    // Replaced instead of cleared, so the order from an earlier fetch is
                    // discarded.
                    AdManager.networkOrder = new ArrayList();
                    NetworkInstance instance;
                    String suffix;
                    for (index = 0; index < instances.size(); ++index) {
                        instance = (NetworkInstance) instances.get(index);
                        String networkName = instance.network_name;
                        StringBuilder keyBuilder = new StringBuilder();
                        keyBuilder.append(networkName);
                        // The key gets a suffix only for instance numbers above 1: ADMOB with
                        // instance_no 2 gives ADMOB_2 and keys such as ADMOB_2_INTER, while
                        // instance_no 1 or 0 gives plain ADMOB.
                        if (instance.instance_no > 1) {
                            suffix = "_" + instance.instance_no;
                        } else {
                            suffix = "";
                        }

                        keyBuilder.append(suffix);
                        String key = keyBuilder.toString();
                        // A duplicate network and instance pair overwrites the earlier entry's
                        // values and adds its key to networkOrder a second time.
                        this.manager.adConfig.editor.putString(key + "_api_key", instance.network_api_key);
                        this.manager.adConfig.editor.putString(key + "_INTER", instance.unit_inter);
                        this.manager.adConfig.editor.putString(key + "_BANNER", instance.unit_banner);
                        this.manager.adConfig.editor.putString(key + "_NATIVEBANNER", instance.unit_native_banner);
                        this.manager.adConfig.editor.putString(key + "_NATIVE", instance.unit_native);
                        this.manager.adConfig.editor.putString(key + "_APPOPEN", instance.unit_app_open);
                        this.manager.adConfig.editor.putString(key + "_REWARDED", instance.unit_rewarded);
                        this.manager.adConfig.editor.putString(key + "_ADTYPE_BANNER_PLACEMENT", instance.unitBannerPlacement);
                        this.manager.adConfig.editor.putInt(key + "_instance_no", instance.instance_no);
                        this.manager.adConfig.editor.putInt(key + "_limit", instance.limit);
                        this.manager.adConfig.editor.putLong(key + "_limit_duration", instance.limit_duration);
                        // Committed once per entry, which also persists the ad_conf_last_fetched
                        // value put earlier.
                        this.manager.adConfig.editor.apply();
                        // Unsupported networks still have their settings stored but are left out
                        // of networkOrder.
                        if (supportedNetworks.contains(networkName)) {
                            AdManager.networkOrder.add(key);
                        } else {
                            debug = AdManager.isDebug;
                            Log.e("e", networkName + " not supported");
                        }
                    }
                }
            } else {
                // A failed fetch still falls through to initAds, which then runs on whatever
                // settings were stored before.
                Log.e("e", "RemoteConfig fetch failed");
                if (task.getException() != null) {
                    Log.e("e", "msg = " + task.getException().getMessage());
                }
            }

            // Caught separately so an analytics failure cannot stop initAds from running.
            try {
                HashMap<String, String> params = new HashMap<>();
                debug = AdManager.isDebug;
                params.put("location", "e");
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.logEvent("event_ad_remote_conf_fetch_complete", params);
            } catch (Exception e) {
                debug = AdManager.isDebug;
                Log.e("e", "exception = " + e.getMessage());
                ErrorReporter.getInstance().log(e.getMessage());
            }

            this.manager.initAds("post_remote_config_fetch");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.getMessage());
        }
    }
}
