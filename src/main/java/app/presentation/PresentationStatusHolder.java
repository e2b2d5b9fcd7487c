package app.presentation;

import com.hyprmx.android.sdk.annotation.RetainMethodSignature;

/**
 * Interface for the status of the presentation container
 */
public interface PresentationStatusHolder {

    /**
     * Gets the presentation status of the presentation
     */
    @RetainMethodSignature
    public String getPresentationStatus();

    /**
     * Attaches a listener for status events
     */
    public void attachListener(AdState listener);
}
