package io.fenteno.views.subscriptions;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The paywall's subscription detail page; its close control leaves the screen.
 */
public class PLYSubscriptionDetailFragment extends Fragment {

    public static void n(PLYSubscriptionDetailFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }
}
