// Stand-in for the Mediation Test Suite's native ad assets holder (renamed library code; the suite is not served): the ad's texts as one detail text.
package app.dialog;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class BaseViewHolder {
    public final String detailText;

    public BaseViewHolder(Context context, NativeAd nativeAd) {
        detailText = nativeAd.getHeadline() + "\n" + nativeAd.getBody();
    }
}
