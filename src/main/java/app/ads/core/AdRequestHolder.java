/*
 * Keeps the non-null indicator request it is constructed with in a public, reassignable field.
 */
package app.ads.core;

import androidx.annotation.NonNull;

import indicator.IndicatorOptions;

public class AdRequestHolder {

    public IndicatorOptions request;

    public AdRequestHolder(@NonNull IndicatorOptions request) {
        this.request = request;
    }
}
