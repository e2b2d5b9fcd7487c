// Stand-in for the Mediation Test Suite's ad source of an ad unit (the suite is not served; obfuscated members): whether its components are present, and its last test result.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

public class NetworkConfig {
    private final AdUnit adUnit;
    private final boolean componentsPresent;
    private TestResult lastResult = TestResult.UNTESTED;

    public NetworkConfig(AdUnit adUnit, boolean componentsPresent) {
        this.adUnit = adUnit;
        this.componentsPresent = componentsPresent;
    }

    public AdUnit f() {
        return adUnit;
    }

    public TestResult l() {
        return lastResult;
    }

    public void setLastResult(TestResult result) {
        lastResult = result;
    }

    /** Whether the adapter and the SDK of this source are present, so that it can be tested. */
    public boolean u() {
        return componentsPresent;
    }

    /** Whether the last test loaded an ad. */
    public boolean z() {
        return lastResult == TestResult.SUCCESS;
    }

    /** Which components are missing, as HTML. */
    public String n(Context context) {
        return "The adapter or the SDK of <b>" + adUnit.c() + "</b> is missing.";
    }
}
