// Stand-in for the Open Measurement SDK's media position (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession.media;

public enum Position {
    STANDALONE
}
