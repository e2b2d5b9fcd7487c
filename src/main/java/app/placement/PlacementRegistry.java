package app.placement;

import lang.Unit;

import com.hyprmx.android.sdk.annotation.RetainMethodSignature;
import com.hyprmx.android.sdk.placement.Placement;

import java.util.Set;

import org.json.JSONException;

import coroutines.Continuation2;

/**
 * Placements are addressed by name, and every callback below takes that name as its key.
 */
public interface PlacementRegistry {

    /**
     * Suspending call in compiled form; the result is delivered through the continuation.
     */
    Object initializePlacements(String placementsJson, PlacementImpl.PlacementBridge bridge,
            Continuation2<? super Unit> continuation) throws JSONException;

    boolean isAdAvailable(String placementName);

    void loadAd(String placementName);

    Placement getPlacement(String placementName);

    Set<PlacementImpl> getPlacements();

    /**
     * These callbacks keep their exact signatures under RetainMethodSignature.
     */
    @RetainMethodSignature
    void onAdExpired(String placementName);

    @RetainMethodSignature
    void onAdCleared(String placementName);

    @RetainMethodSignature
    void onLoadAdSuccess(String placementName, boolean shouldAutoCache);

    @RetainMethodSignature
    void onLoadAdFailure(String placementName, String errorMessage);
}
