// Stand-in for an obfuscated video-ad SDK enum of the JS view-model receivers; b is the receiver's value in the JS calls.
package com.hyprmx.android.sdk.presentation;

public enum m_2 {
    BROWSER_VIEW_MODEL(0);

    public final int b;

    m_2(int b) {
        this.b = b;
    }
}
