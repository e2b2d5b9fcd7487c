/*
 * Observes a Boolean property and moves the base view controller to the Finished state through its
 * F method whenever the new value is true.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import app.presentation.ControllerState;
import ol.ObservableProperty;
import sl.KProperty;
import webview.presenter.actions.Intrinsics;

public final class BooleanPropertyObserver extends ObservableProperty {
    public BooleanPropertyObserver(Object obj,
            HyprMXBaseViewController controller) {
        super(obj);
        this.controller = controller;
    }

    public final HyprMXBaseViewController controller;

    @Override
    public void afterChange(KProperty property,
            Object oldValue,
            Object newValue) {
        Intrinsics.h(property, "property");
        // Both values are unboxed, so the property must hold non-null Booleans; a null here throws
        // NullPointerException.
        boolean newState = (boolean)((Boolean) newValue).booleanValue();
        boolean oldState = (boolean)((Boolean) oldValue).booleanValue();
        // Only newValue decides: a change to false does nothing, and the outcome does not depend
        // on oldValue.
        if (newState) {
            controller.F(ControllerState.Finished.INSTANCE);
        }
    }
}
