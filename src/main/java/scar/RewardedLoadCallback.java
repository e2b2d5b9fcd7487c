/*
 * On load, records the task's rewarded ad in the adapter's map, keyed by the request's placement
 * id.
 */
package scar;

import adload.AdLoadListener;

public class RewardedLoadCallback implements AdLoadListener {

    public final RewardedLoadTask task;

    public RewardedLoadCallback(RewardedLoadTask task) {
        this.task = task;
    }


    @Override
    public void onAdLoaded() {
        task.scarAdapter.adMap.put(task.request.placementId, task.ad);
    }
}
