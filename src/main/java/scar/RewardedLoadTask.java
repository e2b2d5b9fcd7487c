/*
 * Runnable holding a rewarded ad, the request that produced it and the adapter. run gives ad.a a
 * RewardedLoadCallback tied to this task, which uses those fields when the ad loads.
 */
package scar;

import com.unity3d.scar.adapter.v1950.scarads.c_2;

import scarmodel.QueryInfoMetadata;

public class RewardedLoadTask implements Runnable {

    public final c_2 ad;
    public final QueryInfoMetadata request;
    public final ScarAdapter scarAdapter;

    public RewardedLoadTask(
            ScarAdapter gmaScarAdapter,
            c_2 ad,
            QueryInfoMetadata request) {
        this.scarAdapter = gmaScarAdapter;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public void run() {
        ad.a(new RewardedLoadCallback(this));
    }
}
