/*
 * Forwards each new value of an observed ControllerState property to the base view controller by
 * calling k on its q field with that value.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import app.presentation.ControllerState;
import ol.ObservableProperty;
import sl.KProperty;
import webview.presenter.actions.Intrinsics;

public final class ControllerStateObserver extends ObservableProperty {
    @Override
    public void afterChange(KProperty property,
            Object oldValue,
            Object newValue) {
        Intrinsics.h(property, "property");
        // newValue must be a ControllerState or null, otherwise the cast throws
        // ClassCastException; oldValue is not forwarded.
        controller.q.k((ControllerState)newValue);
    }

    public ControllerStateObserver(Object value,
            HyprMXBaseViewController controller) {
        super(value);
        this.controller = controller;
    }

    public final HyprMXBaseViewController controller;
}
