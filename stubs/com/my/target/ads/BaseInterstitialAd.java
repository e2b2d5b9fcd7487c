// Stand-in for myTarget's BaseInterstitialAd: keeps the loaded section or the load error.
package com.my.target.ads;

import com.my.target.o3_2;

public abstract class BaseInterstitialAd {
    public o3_2 section;
    public String error;

    public void handleResult(o3_2 section, String error) {
        this.section = section;
        this.error = error;
    }
}
