package mraid.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * The cached VAST offers, for the ad requests: each offer's id and whether its media is on disk.
 */
interface CacheJsonSource : JsonSource {
    override suspend fun toJson(): JSONObject {
        val state = (this as CacheJson).cacheController.getAdCacheState()
        val ads = JSONArray()
        state.forEach { (id, cached) -> ads.put(JSONObject().put("ad_id", id).put("media_cached", cached)) }
        return JSONObject().put("preloaded_vast_ads", ads)
    }
}
