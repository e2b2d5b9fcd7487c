package app.trampoline

import org.json.JSONObject

/**
 * The trampoline an ad page sets: the address its offer goes through.
 */
class Trampoline(val url: String) {
    companion object {
        fun parse(json: String) = Trampoline(JSONObject(json).optString("url"))
    }
}
