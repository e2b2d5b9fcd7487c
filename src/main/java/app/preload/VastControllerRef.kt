package app.preload

/**
 * The player of the offer whose media the cache is downloading, when one is showing.
 */
class VastControllerRef(val adId: String)
