package com.appUpdate;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.a_2;
import com.google.android.play.core.appupdate.b_2;

/**
 * Tells about an app update: the update found, its download status and the manager that completes it.
 */
public class UpdateAvailableFrag extends Fragment {
    public a_2 appUpdateInfo;
    public TextView statusText;
    public b_2 appUpdateManager;
}
