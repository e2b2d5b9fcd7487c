package io.fenteno.ext;

import io.fenteno.models.PLYPlan;

/**
 * Receives the result of the paywall screen and the plan it was about, if any.
 */
public interface ProductViewResultListener {
    void onResult(PLYProductViewResult result, PLYPlan plan);
}
