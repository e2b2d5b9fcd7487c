package bidding;

/**
 * Loads a placement's ad from a bid response.
 */
public interface BidResponseHandler {
    boolean onPlacementCheck(String placementName, String bidResponse);
}
