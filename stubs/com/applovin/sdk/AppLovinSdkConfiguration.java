// Stand-in for AppLovin's AppLovinSdkConfiguration (the SDK is served; the ad service behind it is missing here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
