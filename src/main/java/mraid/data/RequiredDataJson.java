/*
 * Turns the map given at construction into a JSON object with the same keys and string values.
 * Each call builds a new object from the map's current entries and returns it without suspending.
 */
package mraid.data;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSONObject with required data
 */
public final class RequiredDataJson implements JsonSource {
    public final Map<String, String> requiredData;

    public RequiredDataJson(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "requiredDataMap");
        this.requiredData = map;
    }

    @Override // mraid.data.JsonSource
    public Object toJson(Continuation<? super JSONObject> continuation) {
        return new JSONObject(requiredData);
    }
}
