package com.zoho.desk.asap.common.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.desk.asap.api.ZDPortalException;

/**
 * The help center's screens: a failure shows its message in an error layout over the screen, and tapping it retries.
 */
public abstract class DeskBaseFragment extends Fragment {
    public View mErrorLayout;

    public void retry() {
    }

    public void handleError(ZDPortalException exception, boolean showErrorLayout) {
        if (!showErrorLayout || !(getView() instanceof ViewGroup)) {
            return;
        }
        if (mErrorLayout == null || mErrorLayout.getParent() != getView()) {
            mErrorLayout = new TextView(getContext());
            mErrorLayout.setOnClickListener(v -> retry());
            ((ViewGroup) getView()).addView(mErrorLayout);
        }
        ((TextView) mErrorLayout).setText(exception.getErrorMsg());
        mErrorLayout.setVisibility(View.VISIBLE);
    }
}
