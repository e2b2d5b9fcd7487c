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
    public Object onShow(Continuation<? super Unit> continuation);

    /**
     * Evaluate JS on hide.
     */
    public Object onHide(Continuation<? super Unit> continuation);

    /**
     * Evaluate setVisible with a bool input.
     */
    public Object setVisible(boolean isVisible, Continuation<? super Unit> continuation);

    /**
     * Evaluate generic JS.
     */
    public Object evaluateScript(String script, Continuation<? super Unit> continuation);
}
