/*
 * On load, stores the task's interstitial ad in the adapter's map under the request's placement
 * id.
 */
package scar;

import adload.AdLoadListener;

public class InterstitialLoadCallback implements AdLoadListener {

    public final InterstitialLoadTask task;

    public InterstitialLoadCallback(InterstitialLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        task.scarAdapter.adMap.put(task.request.placementId, task.ad);
    }
}
