/*
 * One click listener class serving two unrelated click targets, chosen by the kind field that each
 * constructor fixes. Kind 0 carries a HyprMXVastViewController and a URL string and acts on the
 * controller only while its j0 flag is false. Kind 1 carries a subscription adapter and its data
 * and forwards the click to the adapter's static b method.
 */
package activity.coroutines;

import android.view.View;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;
import on.BuildersKt;
import webview.presenter.actions.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(HyprMXVastViewController controller,
			String urlString) {
        // kind, first and second are set together here, so the casts in onClick always match the
        // objects stored.
        this.kind = 0;
        this.first = controller;
        this.second = urlString;
    }

    public ActionClickListener(PLYSubscriptionsTvFragment.Adapter adapter,
			PLYSubscriptionData data) {
        this.kind = 1;
        this.first = adapter;
        this.second = data;
    }

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HyprMXVastViewController controller = (HyprMXVastViewController) first;
                String urlString = (String)second;
                int unused = HyprMXVastViewController.r0;
                Intrinsics.h(controller, "this$0");
			    Intrinsics.h(urlString, "$url");
			    // When j0 is true the click does nothing.
			    if (!controller.j0) {
			        controller.M(urlString);

	                // The request job is handed over before the videoControl job, and both only
	                // after M has received the URL.
	                BuildersKt.a(controller, null, null, (scope, continuation) -> VideoControlRequestJobKt.videoControlRequestJob(controller, continuation), 3, null);
			        BuildersKt.a(controller, null, null, (scope, continuation) -> VideoControlCoroutineKt.videoControl(controller, continuation), 3, null);
				}
				return;
			}
            default: {
                // Any kind other than 0 lands here, which with these constructors means kind 1.
                PLYSubscriptionsTvFragment.Adapter.b((PLYSubscriptionsTvFragment.Adapter) first, (PLYSubscriptionData) second, view);
            }
        }
    }
}
