// Stand-in for the Open Measurement SDK's VAST properties (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession.media;

public final class VastProperties {
    public final boolean skippable;
    public final Float skipOffset;
    public final boolean autoPlay;
    public final Position position;

    public VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }
}
