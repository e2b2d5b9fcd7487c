package com.hyprmx.android.sdk.presentation;

/**
 * The receivers of the view models bound in the core script; b is the receiver's value in the JS calls.
 */
public enum m_2 {
    BROWSER_VIEW_MODEL(0),
    BANNER_VIEW_MODEL(1);

    public final int b;

    m_2(int b) {
        this.b = b;
    }
}
