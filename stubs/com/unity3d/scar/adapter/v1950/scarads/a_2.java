// Stand-in for Unity Ads' obfuscated GMA interstitial ad of version 19.5 (Unity Ads is not served): the plain ad.
package com.unity3d.scar.adapter.v1950.scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ad.scar.ErrorHandler;
import adload.AdLoadListener;
import adstandin.PlainScarAd;
import scarmodel.QueryInfoMetadata;

public class a_2 extends PlainScarAd {
    public a_2(Context context, QueryInfo queryInfo, QueryInfoMetadata metadata, ErrorHandler errorHandler, ScarInterstitialAdHandler handler) {
        super(queryInfo, metadata, errorHandler, handler);
    }

    public void a(AdLoadListener listener) {
        load(listener);
    }
}
