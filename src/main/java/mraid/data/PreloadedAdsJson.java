/*
 * Reports the controller's preloaded ads as JSON, with one entry per value in the preloadedAds
 * map. Each entry gives the ad id, the whole seconds left until the timer deadline and the
 * placement id. The entries are gathered under "preloaded_mraid_ads". The object is returned
 * without suspending, and a JSONException is rethrown unchecked.
 */
package mraid.data;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.preload.MraidController;
import app.preload.PageHoldTimer;

import kotlin.coroutines.Continuation;

import ads.MraidAd;

import kotlin.jvm.internal.Intrinsics;

public final class PreloadedAdsJson implements JsonSource {
    public final MraidController controller;

    public PreloadedAdsJson(MraidController controller) {
        Intrinsics.checkNotNullParameter(controller, "mraidController");
        this.controller = controller;
    }

    @Override // mraid.data.JsonSource
    public Object toJson(Continuation<? super JSONObject> continuation) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            // An empty map yields {} with no "preloaded_mraid_ads" key, rather than an empty
            // array.
            if (((Map) controller.preloadedAds).isEmpty()) {
                return jSONObject;
            }
            for (PageHoldTimer timer : (Collection<PageHoldTimer>) ((Map) controller.preloadedAds).values()) {
                JSONObject jSONObject2 = new JSONObject();
                MraidAd preloadedAd = timer.preloadedView;
                // With no preloaded view the value is null, and put then leaves ad_id out of that
                // entry.
                jSONObject2.put("ad_id", preloadedAd == null ? null : preloadedAd.getId());
                // Long division truncates toward zero. A deadline 5,500 ms ahead gives 5, and one
                // passed 2,500 ms ago gives -2.
                jSONObject2.put("time_to_expiration", (int) ((timer.timerDeadline - System.currentTimeMillis()) / 1000));
                jSONObject2.put("placement_id", timer.getPageId());
                jSONArray.put(jSONObject2);
            }
            jSONObject.put("preloaded_mraid_ads", jSONArray);
            return jSONObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
