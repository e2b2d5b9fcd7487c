package com.zoho.livechat.android;

/**
 * The live chat's parts that keep the screens they are resumed on (SalesIQApplicationManager.componentActivities).
 */
public enum MbedableComponent {
    CHAT
}
