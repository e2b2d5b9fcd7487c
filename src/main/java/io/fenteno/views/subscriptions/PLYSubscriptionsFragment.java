package io.fenteno.views.subscriptions;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.fenteno.models.PLYSubscriptionData;

/**
 * The paywall's subscription list; its close control leaves the screen.
 */
public class PLYSubscriptionsFragment extends Fragment {

    public static void n(PLYSubscriptionsFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }

    /**
     * The rows of the list; a click on a subscription opens its detail page.
     */
    public static class Adapter {
        public final PLYSubscriptionsFragment fragment;

        public Adapter(PLYSubscriptionsFragment fragment) {
            this.fragment = fragment;
        }

        public static void a(Adapter adapter, PLYSubscriptionData subscription, View view) {
            adapter.fragment.getParentFragmentManager().beginTransaction()
                    .replace(adapter.fragment.getId(), new PLYSubscriptionDetailFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
