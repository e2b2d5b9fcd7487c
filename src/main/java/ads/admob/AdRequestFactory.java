/*
 * Builds AdMob ad requests that carry the held request agent's name and a fixed extras bundle for
 * the AdMob adapter. Each createRequestBuilder call returns a fresh builder that has not been
 * built.
 */
package ads.admob;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

import app.naming.PrefixedName;

public class AdRequestFactory {
    public PrefixedName requestAgent;

    public AdRequestFactory(PrefixedName requestAgent) {
        this.requestAgent = requestAgent;
    }

    /**
     * Callers can add more options to the returned builder before calling build().
     */
    public AdRequest.Builder createRequestBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder()
                .setRequestAgent(requestAgent.name);
        Objects.requireNonNull(requestAgent);
        Bundle bundle = new Bundle();
        // Both strings are stored as given and attached only for AdMobAdapter through
        // addNetworkExtrasBundle.
        bundle.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
}
