/*
 * The stages of initialization, as getInitializationState reports them.
 */
package com.hyprmx.android.sdk.core;

public enum HyprMXState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZATION_COMPLETE,
    INITIALIZATION_FAILED
}
