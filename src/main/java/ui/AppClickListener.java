/*
 * One click handler serves two lists, with type set by the constructor: 0 for an app row of
 * AppListAdapter and 1 for a subscription row. onClick casts owner and item back to the types that
 * constructor stored, so the type tag and the stored objects must stay paired.
 */
package ui;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public AppClickListener(PLYSubscriptionsFragment.Adapter owner, PLYSubscriptionData subscription) {
        this.type = 1;
        this.owner = owner;
        this.item = subscription;
    }

    public AppClickListener(AppListAdapter owner, ResolveInfo app) {
        this.type = 0;
        this.owner = owner;
        this.item = app;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 takes the subscription branch.
        switch (this.type) {
            case 0:
            {
                AppListAdapter adapter = (AppListAdapter)this.owner;
                ResolveInfo app = (ResolveInfo)this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter((ResolveInfo)app, "$app");
                AppListAdapter.OnAppSelectedListener listener = adapter.listener;
                String packageName;
                ActivityInfo activityInfo = app.activityInfo;
                // A ResolveInfo without activityInfo, or with a null package name, is reported as
                // the empty string, so onAppSelected never receives null.
                if (activityInfo == null) {
                    packageName = null;
                } else {
                    packageName = activityInfo.packageName;
                }

                if (packageName == null) {
                    packageName = "";
                }

                listener.onAppSelected(packageName);
                break;
            }
            default:
            {
                PLYSubscriptionsFragment.Adapter subscriptionsAdapter = (PLYSubscriptionsFragment.Adapter)this.owner;
                PLYSubscriptionData subscription = (PLYSubscriptionData)this.item;
                // The owner, the subscription and the clicked view are handed to the subscriptions
                // adapter's static method.
                PLYSubscriptionsFragment.Adapter.a(subscriptionsAdapter, subscription, view);
            }
        }
    }
}
