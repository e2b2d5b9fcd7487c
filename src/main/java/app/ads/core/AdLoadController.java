/*
 * Ties an indicator request to a request helper built from it at construction; the ad listener and
 * progress callback fields start null and are set by callers.
 */
package app.ads.core;

import androidx.annotation.NonNull;

import animation.ProgressFrame;

import indicator.IndicatorOptions;

import helper.RequestHelper;

public class AdLoadController {

    public interface ProgressCallback {
        void onProgress(int progress);
    }

    public RequestHelper requestHelper;

    public ProgressFrame adListener;
    public IndicatorOptions request;

    public ProgressCallback progressCallback;

    public AdLoadController(@NonNull IndicatorOptions request) {
        this.request = request;
        this.requestHelper = new RequestHelper(request);
    }
}
