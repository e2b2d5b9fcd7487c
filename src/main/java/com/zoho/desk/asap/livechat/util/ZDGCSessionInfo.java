package com.zoho.desk.asap.livechat.util;

/**
 * Why a bot chat session could not go on.
 */
public enum ZDGCSessionInfo {
    SESSION_CREATE_FAILED, SESSION_INIT_FAILED, SESSION_EXPIRED
}
