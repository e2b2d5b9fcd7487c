// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (play-services-ads is not served).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
