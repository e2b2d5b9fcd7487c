// Stand-in for Unity Ads' GMA adapter event kinds (Unity Ads is not served); only those named here.
package com.unity3d.scar.adapter.common;

public enum GMAEvent {
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
