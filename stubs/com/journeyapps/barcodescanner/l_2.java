// Stand-in for Unity Ads' obfuscated signal listener (not zxing's; Unity Ads is not served): a: the pending counter,
// b: the query info store (or null), c: the signals result.
package com.journeyapps.barcodescanner;

import com.bumptech.glide.load.engine.r_2;

import ad.scar.PendingCounter;
import app.preload.ScarConfig;

public class l_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public l_2(PendingCounter counter, ScarConfig store, r_2 result) {
        this.a = counter;
        this.b = store;
        this.c = result;
    }

    public void b(String adUnitId, String query, Object queryInfo) {
        ((r_2) c).signals.put(adUnitId, query);
        if (b != null) {
            ((ScarConfig) b).put(adUnitId, queryInfo);
        }
        ((PendingCounter) a).decrement();
    }
}
