package app.ads.result

import ads.Ad

/**
 * Sealed, so a when over ShowResult needs no else branch.
 */
sealed class ShowResult {

    /**
     * Only ad may be null here.
     */
    class Success(
        val ad: Ad?,
        val completionUrl: String,
        val sdkConfig: String,
        val impressions: String
    ) : ShowResult()

    // The error text is checked for null but not kept.
    class Failure(error: String) : ShowResult()
}
