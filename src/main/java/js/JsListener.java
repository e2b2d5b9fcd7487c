package js;

/**
 * Hears the errors that the scripts run in a JsEngine throw.
 */
public interface JsListener {
    void reportError(String error);
}
