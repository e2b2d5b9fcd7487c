/*
 * Holds the footer's text, background colour, minimum height, up to two images and a text-hiding
 * flag, and builds them from JSON. fromJson reads at most the first two entries of "images", and a
 * null object yields DEFAULT.
 */
package footer

import app.ads.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class FooterUIModel(
    val text: String? = null,
    var backgroundColor: String? = null,
    val minHeight: Int = 0,
    val image1: FooterImage? = null,
    val image2: FooterImage? = null,
    val hideText: Boolean = false
) : Serializable {

    companion object{


        /**
         * Always null.
         */
        @JvmField
        val EMPTY: FooterUIModel? = null

        /**
         * Hides text and has no images or colour, with minimum height 0.
         */
        @JvmField
        val DEFAULT = FooterUIModel(hideText = true)

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): FooterUIModel {
            // A null json makes run yield null, so the return falls back to DEFAULT.
            val footer = json?.run {

                var icon1: FooterImage? = null
                var icon2: FooterImage? = null

                if (has("images")) {
                    getJSONArray("images").run {
                        if (length() > 0) {
                            // An entry without an "image" object leaves icon1 null, while a
                            // missing "portrait_url" throws JSONException. For example,
                            // {"image":{"portrait_url":"u"}} gives a 15x15 image with no link.
                            val icon1Image = (get(0) as JSONObject).optJSONObject("image")
                            icon1Image?.let {
                                icon1 = FooterImage(
                                    url = it.getString("portrait_url"),
                                    height = it.optInt("height", 15),
                                    width = it.optInt("width", 15),
                                    link = JsonUtils.optStringOrNull(it, "link")
                                )
                            }
                        }


                        // Entries after the second are ignored.
                        if (length() > 1) {
                            val icon2Image = (get(1) as JSONObject).optJSONObject("image")

                            icon2Image?.let {
                                icon2 = FooterImage(
                                    url = it.getString("portrait_url"),
                                    height = it.optInt("height", 15),
                                    width = it.optInt("width", 15),
                                    link = JsonUtils.optStringOrNull(it, "link")
                                )
                            }
                        }
                    }
                }

                // optString returns an empty string for absent keys, so text and backgroundColor
                // are never null here.
                FooterUIModel(
                    text = optString("text"),
                    backgroundColor = optString("background_color"),
                    minHeight = optInt("min_height", 51),
                    image1 = icon1,
                    image2 = icon2,
                    hideText = false
                )
            }

            return footer ?: DEFAULT
        }
    }
}
