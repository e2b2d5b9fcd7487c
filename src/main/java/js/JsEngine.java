package js;

import kotlin.coroutines.Continuation;

/**
 * Runs the video-ad SDK's JavaScript and returns what a script evaluates to.
 */
public interface JsEngine {
    Object evaluate(String script);

    Object evaluateAsync(String script, Continuation<Object> continuation);

    Object evaluateSync(String script);

    void evaluateScript(String script);

    void addJavascriptInterface(Object target, String name);

    default void registerInterface(Object target, String name) {
        addJavascriptInterface(target, name);
    }

    void addListener(JsListener listener);

    void removeListener(JsListener listener);
}
