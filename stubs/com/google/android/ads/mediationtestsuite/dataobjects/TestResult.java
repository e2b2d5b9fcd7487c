// Stand-in for the Mediation Test Suite's test result (the suite is not served): its text and state.
package com.google.android.ads.mediationtestsuite.dataobjects;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.viewmodels.TestState;

public enum TestResult {
    UNTESTED("Not tested", TestState.INFO),
    SUCCESS("Ad loaded", TestState.OK),
    FAILURE_INTERNAL_ERROR("Internal error", TestState.ERROR),
    FAILURE_INVALID_REQUEST("Invalid request", TestState.ERROR),
    FAILURE_NETWORK_ERROR("Network error", TestState.ERROR),
    FAILURE_NO_FILL("No fill", TestState.WARNING);

    private final String text;
    private final TestState testState;

    TestResult(String text, TestState testState) {
        this.text = text;
        this.testState = testState;
    }

    /** The result of a load that failed with the ad request error code (0 to 3). */
    public static TestResult getFailureResult(int code) {
        switch (code) {
            case 1:
                return FAILURE_INVALID_REQUEST;
            case 2:
                return FAILURE_NETWORK_ERROR;
            case 3:
                return FAILURE_NO_FILL;
            default:
                return FAILURE_INTERNAL_ERROR;
        }
    }

    public String getText(Context context) {
        return text;
    }

    public TestState getTestState() {
        return testState;
    }
}
