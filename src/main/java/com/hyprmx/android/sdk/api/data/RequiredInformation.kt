package com.hyprmx.android.sdk.api.data

import app.media2.CacheResult2
import org.json.JSONException
import org.json.JSONObject
import requirements.ChoiceRequirement
import requirements.NumberRequirement
import requirements.TextRequirement

/**
 * One field of the required-info form: its name (the key it is submitted under) and its title.
 */
abstract class RequiredInformation(name: String, val title: String) : o_2(name) {
    companion object {
        /**
         * A field as the core script describes it: {"type": "text" | "choice" | "number", "name",
         * "title", and "options" [{"value", "label"}] for a choice, "min", "max", "error_message"
         * for a number}. Fails with code 2 on an unknown type, 1 on malformed JSON.
         */
        fun parse(json: String): CacheResult2<RequiredInformation> = try {
            val field = JSONObject(json)
            val name = field.getString("name")
            val title = field.optString("title", name)
            when (val type = field.getString("type")) {
                "text" -> CacheResult2.Success(TextRequirement(name, title))
                "choice" -> {
                    val options = field.getJSONArray("options")
                    CacheResult2.Success(ChoiceRequirement(name, title, (0 until options.length()).map {
                        val option = options.getJSONObject(it)
                        option.getString("value") to option.optString("label", option.getString("value"))
                    }))
                }
                "number" -> CacheResult2.Success(
                    NumberRequirement(
                        name, title, field.optInt("min", Int.MIN_VALUE), field.optInt("max", Int.MAX_VALUE),
                        field.optString("error_message", title)
                    )
                )
                else -> CacheResult2.Failure("Unknown required information type $type", 2, null)
            }
        } catch (exception: JSONException) {
            CacheResult2.Failure("Exception parsing required information.", 1, exception)
        }
    }
}
