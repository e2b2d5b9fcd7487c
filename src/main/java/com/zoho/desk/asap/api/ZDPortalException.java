package com.zoho.desk.asap.api;

/**
 * A failed Desk request: the server's error answer (its HTTP status), a network failure, or no data.
 */
public class ZDPortalException extends Exception {
    public static final int NETWORK_ERROR = 101;
    public static final int NO_DATA = 104;

    private final int errorCode;
    private final String errorMsg;

    public ZDPortalException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
