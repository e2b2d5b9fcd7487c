// Stand-in for the Open Measurement SDK's ad session context (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;

import java.util.List;

public final class AdSessionContext {
    public final Partner partner;
    public final String omidJsScript;
    public final List<VerificationScriptResource> verificationScriptResources;
    public final String customReferenceData;
    public final AdSessionContextType type;

    /**
     * This stub drops webView and contentUrl, which the OM SDK context keeps.
     */
    public AdSessionContext(Partner partner, WebView webView, String omidJsScript,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData, AdSessionContextType type) {
        this.partner = partner;
        this.omidJsScript = omidJsScript;
        this.verificationScriptResources = verificationScriptResources;
        this.customReferenceData = customReferenceData;
        this.type = type;
    }
}
