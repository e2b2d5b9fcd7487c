package io.fenteno.views.subscriptions;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The paywall's subscription list; its close control leaves the screen.
 */
public class PLYSubscriptionsFragment extends Fragment {

    public static void n(PLYSubscriptionsFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }
}
