// Stand-in for Google Mobile Ads' QueryInfo (play-services-ads is not served): no ad server signs the query, so the
// stand-in makes a fresh one for the format; with adstandin.PlainAd.failure set, generation fails with that message.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

import adstandin.PlainAd;

public class QueryInfo {
    public final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (PlainAd.failure != null) {
            callback.onFailure(PlainAd.failure);
        } else {
            callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID()));
        }
    }
}
