/*
 * Builds the one-key object {"context": value} from the string given at construction. The
 * continuation is ignored and the object is returned directly, so the call completes without
 * suspending.
 */
package mraid.data;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject with context data
 */
public final class ContextJson implements JsonSource {
    public final String context;

    public ContextJson(String str) {
        this.context = str;
    }

    @Override // mraid.data.JsonSource
    public Object toJson(Continuation<? super JSONObject> continuation) {
        try {
            JSONObject jSONObject = new JSONObject();
            // A null context makes put remove the key, which leaves an empty object.
            jSONObject.put("context", this.context);
            return jSONObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original exception propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
