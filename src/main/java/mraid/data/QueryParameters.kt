package mraid.data

import org.json.JSONObject

/**
 * The query of one request: the keys of each source, later sources winning.
 */
open class QueryParameters(private vararg val sources: JsonSource) : JsonSource {
    override suspend fun toJson(): JSONObject = getParameters()

    suspend fun getParameters(): JSONObject {
        val result = JSONObject()
        for (source in sources) {
            val json = source.toJson()
            json.keys().forEach { key -> result.put(key, json.get(key)) }
        }
        return result
    }
}
