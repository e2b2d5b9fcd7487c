package app.mediation

/**
 * The mediation that loads the SDK's ads, as the host tells it, sent with the ad requests.
 */
class HyprMXMediation {
    var mediationProvider: String? = null
    var mediationProviderVersion: String? = null
    var mediationAdapterVersion: String? = null
    var unityVersion: String? = null
}
