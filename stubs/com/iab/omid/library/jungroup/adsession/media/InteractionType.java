// Stand-in for the Open Measurement SDK's media interaction type (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession.media;

public enum InteractionType {
    CLICK
}
