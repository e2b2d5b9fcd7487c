// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served).
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    public AdInfo adInfo;
    public String requestAgent;
    public final Bundle networkExtras = new Bundle();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setAdInfo(AdInfo adInfo) {
            request.adInfo = adInfo;
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            request.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        /**
         * Returns the same instance each time, so later setters alter requests already built,
         * unlike the real builder.
         */
        public AdRequest build() {
            return request;
        }
    }
}
