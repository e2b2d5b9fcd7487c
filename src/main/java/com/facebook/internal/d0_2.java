/*
 * One click listener class serves two kinds of target, chosen by which constructor built it.
 * onClick tests for the ad controller first and treats anything else as a format row's view
 * holder.
 */
package com.facebook.internal;

import android.view.View;
import android.widget.CheckBox;

import activity.coroutines.CustomCloseContinuationKt;

import app.barcode.BarcodeFormatAdapter;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.pelteno.qr.scanner.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click on a supported-format row: toggles the row's check box, whose listener reports the change.
 * Click on an ad page's custom close pixel: closes the offer (activity.coroutines.useCustomClose).
 */
public final class d0_2 implements View.OnClickListener {
    /**
     * Always one of the two constructor argument types; the cast at the end of onClick relies on
     * that.
     */
    public final Object target;

    public d0_2(BarcodeFormatAdapter.FormatViewHolder holder) {
        this.target = holder;
    }

    public d0_2(HyprMXBaseViewController controller) {
        this.target = controller;
    }

    @Override
    public final void onClick(View view) {
        if (target instanceof HyprMXBaseViewController) {
            HyprMXBaseViewController controller = (HyprMXBaseViewController) target;
            // The coroutine is launched in the controller's own scope, so closing the controller,
            // which cancels that scope, also cancels a close still in progress.
            BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> CustomCloseContinuationKt.useCustomClose(controller, continuation));
            return;
        }
        BarcodeFormatAdapter.FormatViewHolder holder = (BarcodeFormatAdapter.FormatViewHolder) target;
        ((CheckBox) holder.itemView.findViewById(R.id.check_box)).toggle();
    }
}
