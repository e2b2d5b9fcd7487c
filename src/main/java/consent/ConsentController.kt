/*
 * Holds the user's consent status and lets callers replace it.
 */
package consent

import com.hyprmx.android.sdk.consent.ConsentStatus

interface ConsentController {
    val consentStatus: ConsentStatus

    fun setConsentStatus(consentStatus: ConsentStatus)
}
