// Stand-in for the consent SDK's request parameters (the consent SDK is not served).
package app.consentsdk;

public class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;
    public final ConsentDebugSettings consentDebugSettings;

    public ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        this.consentDebugSettings = builder.consentDebugSettings;
    }

    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
        public ConsentDebugSettings consentDebugSettings;
    }
}
