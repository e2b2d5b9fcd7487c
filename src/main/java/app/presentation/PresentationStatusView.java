package app.presentation;

import com.hyprmx.android.sdk.annotation.RetainMethodSignature;

import app.placement.PlacementImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Presentation status holder that can also be updated with a placement.
 */
public interface PresentationStatusView
        extends PresentationStatusHolder {

    /**
     * Updates the view with [placement]. The continuation parameter means it is called as a
     * suspend function.
     */
    public Object handleStatusUpdate(PlacementImpl placement, Continuation<? super Unit> continuation);

    /**
     * Declared again so this interface also carries the retain annotation.
     */
    @Override
    @RetainMethodSignature
    public String getPresentationStatus();
}
