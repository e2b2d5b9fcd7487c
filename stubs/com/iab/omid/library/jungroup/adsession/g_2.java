// Stand-in for the Open Measurement SDK's friendly obstruction purpose (obfuscated name; the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

public enum g_2 {
    VIDEO_CONTROLS,
    CLOSE_AD,
    OTHER
}
