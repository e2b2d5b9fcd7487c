/*
 * Implements a HyprMX Placement by keeping its name, type and listener and forwarding availability
 * checks, loads, bid-response loads and shows to a PlacementBridge, keyed by name. When the type
 * is INVALID, loadAd and showAd do not reach the bridge. Instead they log an error and report the
 * outcome straight to the listener, if one is set. setType can change the type after construction,
 * which changes whether later load and show calls are forwarded.
 */
package app.placement;

import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import bidding.BidResponseHandler;

public final class PlacementImpl implements Placement {

    public final String name;
    public PlacementType type;
    public PlacementBridge bridge;
    public PlacementListener listener;

    public PlacementImpl(
            PlacementBridge bridge,
            PlacementType type,
            String name
    ) {
        this.bridge = bridge;
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean isAdAvailable() {
        return bridge.isAdAvailable2(this.name);
    }

    @Override
    public void loadAd() {
        if (this.type == PlacementType.INVALID) {
            HyprMXLog.e("loadAd was called on an invalid placement!");
            // Reports onAdNotAvailable instead of loading; with no listener set, the call only
            // logs.
            PlacementListener listener = this.listener;
            if (listener != null) {
                listener.onAdNotAvailable(this);
            }
        } else {
            bridge.loadAd2(this.name);
        }
    }

    @Override
    public boolean loadAdWithBidResponse(String bidResponse) {
        return bridge.onPlacementCheck(this.name, bidResponse);
    }

    @Override
    public void showAd() {
        if (this.type == PlacementType.INVALID) {
            HyprMXLog.e("showAd called on an invalid placement!");
            // An invalid show walks the listener through started, display error with
            // PLACEMENT_DOES_NOT_EXIST, then closed with false. The field is re-read before each
            // callback, so a listener replaced during one callback receives the later ones.
            PlacementListener placementListener = this.listener;
            if (placementListener != null) {
                placementListener.onAdStarted(this);
            }
            PlacementListener placementListener2 = this.listener;
            if (placementListener2 != null) {
                placementListener2.onAdDisplayError(this, HyprMXErrors.PLACEMENT_DOES_NOT_EXIST);
            }
            PlacementListener placementListener3 = this.listener;
            if (placementListener3 != null) {
                placementListener3.onAdClosed(this, false);
            }
        } else {
            bridge.showAd2(this.name);
        }
    }

    @Override
    public Placement setPlacementListener(PlacementListener placementListener) {
        // Returns this so the setter can be chained. Passing null clears the listener, and later
        // invalid-placement calls then only log.
        this.listener = placementListener;
        return this;
    }

    @Override
    public PlacementType getType() {
        return this.type;
    }

    @Override
    public void setType(PlacementType placementType) {
        this.type = placementType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Each bridge call is keyed only by the placement name; loadAdWithBidResponse goes through
     * onPlacementCheck, inherited from BidResponseHandler.
     */
    public interface PlacementBridge extends BidResponseHandler {
        boolean isAdAvailable2(String placementName);
        void loadAd2(String placementName);
        void showAd2(String placementName);
    }
}
