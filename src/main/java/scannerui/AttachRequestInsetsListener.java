/*
 * One-shot attach listener that asks the view for a fresh insets pass the first time it is
 * attached.
 */
package scannerui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AttachRequestInsetsListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Removing itself first means later detach/attach cycles do not trigger another request.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }
}
