package io.fenteno.views.template;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The paywall template's host fragment; its close control leaves the screen.
 */
public class PLYTemplateFragment extends Fragment {

    public static void onViewCreated$lambda_0(View it) {
        ((Activity) it.getContext()).onBackPressed();
    }
}
