/*
 * A zero-argument function whose invoke does one of two things chosen by kind. Kind 0 hands a
 * NetworkErrorDialogContinuation for the base view controller to BuildersKt.a together with
 * MainDispatcherLoader.a and returns Unit.a. Kind 1 returns a new vl.z_2.a_2 built from the stored
 * target.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import bl.Unit;
import kotlin.jvm.functions.Function0;
import ml.Lambda;
import on.BuildersKt;
import tn.MainDispatcherLoader;

public final class ControllerInitAction extends Lambda implements Function0<Object> {
    public ControllerInitAction(HyprMXBaseViewController controller) {
        super(0);
        this.controller = controller;
        this.kind = 0;
    }

    public ControllerInitAction(vl.z_2 target) {
        super(0);
        this.controller = target;
        this.kind = 1;
    }

    /**
     * Holds either a HyprMXBaseViewController or a vl.z_2; each constructor pairs it with the
     * matching kind so the casts in invoke succeed.
     */
    public final Object controller;
    public final int kind;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                BuildersKt.a((HyprMXBaseViewController) controller, MainDispatcherLoader.a, null, new NetworkErrorDialogContinuation((HyprMXBaseViewController) controller, null), 2, null);
                return Unit.a;
            }
            default: {
                return new vl.z_2.a_2((vl.z_2) controller);
            }
        }
    }
}
