package offer

import ads.Ad
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the offer a trampoline (the catalog frame's answer) carries; null when it has none.
 */
object AdUnitParser {
    fun parse(json: String): Ad? = try {
        val offer = JSONObject(json)
        Ad(offer.getString("id"), offer.optString("type", "web_traffic"))
    } catch (e: JSONException) {
        null
    }
}
