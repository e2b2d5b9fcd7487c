package offer

/** An offer as the presentation code names it. */
typealias AdUnit = ads.Ad
