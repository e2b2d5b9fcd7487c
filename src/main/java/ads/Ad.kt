package ads

import app.error.ErrorReporter
import app.media2.CacheResult2
import app.media2.ResultState
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import org.json.JSONException
import org.json.JSONObject

/**
 * An offer as the ad service describes it: its id and kind ("vast", "mraid", "web_traffic" ...).
 */
open class Ad(val id: String, val type: String) {
    companion object {
        /** [from], as the presentation code asks for it. */
        fun parse(json: String, allowEmpty: Boolean, errorReporter: ErrorReporter): CacheResult2<Ad> =
            when (val result = from(json, allowEmpty, errorReporter)) {
                is ResultState.Success -> CacheResult2.Success(result.value)
                is ResultState.Failure -> CacheResult2.Failure(result.message)
            }

        /**
         * Parses an offer's JSON; a MRAID offer becomes a [MraidAd], a web-traffic one a [WebTrafficAd]. A parse error is reported
         * when [report] is set.
         */
        fun from(json: String, report: Boolean, errorReporter: ErrorReporter): ResultState<Ad> = try {
            val offer = JSONObject(json)
            val type = offer.optString("type", "vast")
            val id = offer.getString("id")
            if (type == "mraid") {
                val preload = offer.optJSONObject("preload") ?: JSONObject()
                ResultState.Success(
                    MraidAd(
                        id,
                        offer.getString("url"),
                        PreloadConfig(preload.optString("id", id), preload.optLong("hold_time_seconds", 60))
                    )
                )
            } else if (type == "web_traffic") {
                val pages = offer.getJSONArray("pages")
                ResultState.Success(WebTrafficAd(id, List(pages.length()) { pages.getString(it) }))
            } else {
                ResultState.Success(Ad(id, type))
            }
        } catch (e: JSONException) {
            if (report) {
                errorReporter.reportError(HyprMXErrorType.HYPRErrorTypeSDKInternalError, "Invalid ad: ${e.message}", 3)
            }
            ResultState.Failure(e.toString())
        }
    }
}

/**
 * A MRAID offer: the page to load and how long a preloaded page is held.
 */
class MraidAd(id: String, val url: String, val preloadConfig: PreloadConfig) : Ad(id, "mraid")

/**
 * A web-traffic offer: its pages, shown one after another.
 */
class WebTrafficAd(id: String, val pages: List<String>) : Ad(id, "web_traffic")

class PreloadConfig(val id: String, val holdTimeSeconds: Long)
