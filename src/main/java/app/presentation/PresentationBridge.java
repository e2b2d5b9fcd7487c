package app.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface for evaluating JavaScript in the Presentation WebView from within the SDK.
 */
public interface PresentationBridge {
    /**
     * Evaluate JS on show.
     */
    public Object evaluateOnShow(Continuation<? super Unit> continuation);

    /**
     * Evaluate JS on hide.
     */
    public Object evaluateOnHide(Continuation<? super Unit> continuation);

    /**
     * Evaluate setVisible with a bool input.
     */
    public Object evaluateSetVisible(boolean isVisible, Continuation<? super Unit> continuation);

    /**
     * Evaluate generic JS.
     */
    public Object evaluate(String script, Continuation<? super Unit> continuation);
}
