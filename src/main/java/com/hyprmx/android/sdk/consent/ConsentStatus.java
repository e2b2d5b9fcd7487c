package com.hyprmx.android.sdk.consent;

/**
 * The user's consent to personalised ads, as the host app passes it on.
 */
public enum ConsentStatus {
    CONSENT_STATUS_UNKNOWN,
    CONSENT_GIVEN,
    CONSENT_DECLINED
}
