// Stand-in for Google Mobile Ads' AdInspectorError (play-services-ads is not served).
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}
