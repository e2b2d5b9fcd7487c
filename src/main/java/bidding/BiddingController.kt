package bidding

/**
 * Bidding for the SDK's placements: the core script asks it for the signals of a bid.
 */
interface BiddingController
