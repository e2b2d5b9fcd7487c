// Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads is not served): the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
