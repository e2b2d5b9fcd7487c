package mraid.data;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * Source of a JSONObject
 */
public interface JsonSource {
    /**
     * Get JSONObject from current source
     */
    Object toJson(Continuation<? super JSONObject> continuation);
}
