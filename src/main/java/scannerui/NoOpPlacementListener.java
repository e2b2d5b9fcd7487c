/*
 * Placement bridge in which every method does nothing. The availability and placement checks
 * return false for any name, and the load and show calls only reject a null placement name. It
 * also carries a static helper that shows an error dialog on an activity's support fragment
 * manager.
 */
package scannerui;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.ErrorDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import app.placement.PlacementImpl;

import wms.WmsTopic;

public class NoOpPlacementListener implements PlacementImpl.PlacementBridge {
    public NoOpPlacementListener(int i) {
    }

    public NoOpPlacementListener() {
    }

    public static final void showErrorDialog(AppCompatActivity appCompatActivity, Throwable th) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        // The dialog is built with the activity as its context and shown with an empty tag.
        ErrorDialogFragment.newInstance(appCompatActivity, th).show(appCompatActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void loadAd2(String placementName) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
    }

    public void onCounterChanged(Integer num, Object obj) {
    }

    @Override
    public boolean onPlacementCheck(String placementName, String loadAfter) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        return false;
    }

    public void onPlacementEvent(String str, Object obj) {
    }

    @Override
    public boolean isAdAvailable2(String placementName) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        return false;
    }

    @Override
    public void showAd2(String placementName) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
    }

    public void onEventReported(WmsTopic wmsTopic, Object obj) {
    }

    public void onEventDetails(WmsTopic wmsTopic, Object obj, String str, String str2, String tagId, String str4, Object obj2, String str5, String str6, String str7, String placementId, String str9) {
    }

    public void onEventCleared(Object obj) {
    }
}
