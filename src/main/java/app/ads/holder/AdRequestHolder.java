/*
 * Wraps one RequestController, built from indicator options and a status listener, in a public
 * field that callers can read or replace.
 */
package app.ads.holder;

import androidx.annotation.NonNull;

import controller.RequestController;
import controller.StatusController;
import indicator.IndicatorOptions;

public class AdRequestHolder {
    public RequestController adRequest;

    public AdRequestHolder(@NonNull final IndicatorOptions options,
                           @NonNull StatusController.StatusListener statusListener) {
        adRequest = new RequestController(options, statusListener);
    }
}
