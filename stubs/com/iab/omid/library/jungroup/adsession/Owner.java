// Stand-in for the Open Measurement SDK's Owner (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

public enum Owner {
    NATIVE
}
