package js;

import kotlin.coroutines.Continuation;

/**
 * Runs the video-ad SDK's JavaScript and returns what a script evaluates to.
 */
public interface JsEngine {
    Object evaluate(String script);

    Object evaluateAsync(String script, Continuation<Object> continuation);
}
