// Stand-in for the Open Measurement SDK's AdSessionContextType (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

public enum AdSessionContextType {
    NATIVE
}
