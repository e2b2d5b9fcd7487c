// Stand-in for the video-ad SDK's web-traffic header, which the first commit lacks (the full-screen offers are not in the build yet).
package com.hyprmx.android.sdk.header;

import android.view.View;

import androidx.fragment.app.Fragment;

public class WebTrafficHeaderFragment extends Fragment {
    public static void l(WebTrafficHeaderFragment fragment, View view) {
    }

    public static void k(WebTrafficHeaderFragment fragment, View view) {
    }
}
