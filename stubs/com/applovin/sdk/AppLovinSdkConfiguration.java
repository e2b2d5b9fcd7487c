// Stand-in for AppLovin's AppLovinSdkConfiguration (not served).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
