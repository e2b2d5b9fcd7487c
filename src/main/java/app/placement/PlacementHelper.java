/*
 * Holds a single static attach method whose body ignores its listener and placement.
 */
package app.placement;

import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;

public final class PlacementHelper {

    public static void attach(PlacementListener listener, Placement placement) {
        // No-op
    }
}
