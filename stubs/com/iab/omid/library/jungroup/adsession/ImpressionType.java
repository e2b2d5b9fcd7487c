// Stand-in for the Open Measurement SDK's ImpressionType (the measurement SDK is not served).
package com.iab.omid.library.jungroup.adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER
}
