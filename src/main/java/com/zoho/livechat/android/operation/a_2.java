package com.zoho.livechat.android.operation;

/**
 * The channel that the live chat reports the visitor's operations on (see OperationHandler).
 */
public abstract class a_2 {
}
