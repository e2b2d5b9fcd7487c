package ads

import org.json.JSONObject

/**
 * The native parts an offer's screen shows, as the core script describes them (texts, colours).
 */
class UiComponents(val json: JSONObject) {
    companion object {
        fun parse(json: String): UiComponents = UiComponents(if (json.isBlank()) JSONObject() else JSONObject(json))
    }
}
