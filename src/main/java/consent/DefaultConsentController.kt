/*
 * Keeps the current consent status and exposes it to the script engine, which reads it as the
 * enum's ordinal. Each change is stored at once, then pushed to the script's placement controller
 * from a coroutine in the given scope.
 */
package consent

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.consent.ConsentStatus
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the user's consent and tells the core script when it changes; scripts read it as
 * `HYPRConsentController.getConsent()`.
 */
class DefaultConsentController(
    private val jsEngine: JsEngine,
    consentStatus: ConsentStatus,
    private val scope: CoroutineScope
) : ConsentController {
    override var consentStatus: ConsentStatus = consentStatus
        private set

    init {
        // Registered once, at construction, so the script can read consent before any change is
        // pushed.
        jsEngine.addJavascriptInterface(this, "HYPRConsentController")
    }

    @RetainMethodSignature
    fun getConsent(): Int = consentStatus.ordinal

    override fun setConsentStatus(consentStatus: ConsentStatus) {
        this.consentStatus = consentStatus
        // The call returns before the script runs.
        scope.launch {
            // The typeof guard turns this into nothing when HYPRPlacementController or its handler
            // is not defined.
            jsEngine.evaluate("if (typeof HYPRPlacementController !== 'undefined' && HYPRPlacementController.consentStatusChanged) HYPRPlacementController.consentStatusChanged(${consentStatus.ordinal});")
        }
    }
}
