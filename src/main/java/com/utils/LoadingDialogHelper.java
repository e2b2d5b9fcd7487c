package com.utils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteno.qr.scanner.R;

/**
 * The blocking "loading ad" dialog shown while an interstitial is requested; one shared instance.
 */
public class LoadingDialogHelper extends DialogFragment {
    public static LoadingDialogHelper dialog;
    public static int showCount = 0;

    public static LoadingDialogHelper getInstance() {
        return new LoadingDialogHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading_ad, container, false);
    }
}
