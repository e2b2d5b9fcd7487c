package mraid.data;

import coroutines.Continuation2;

import org.json.JSONObject;

/**
 * Source of a JSONObject
 */
public interface JsonSource {
    /**
     * Get JSONObject from current source
     */
    Object toJson(Continuation2<? super JSONObject> continuation);
}
