// Stand-in for the Open Measurement SDK's CreativeType (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

public enum CreativeType {
    VIDEO
}
