package com.zoho.livechat.android.constants;

/**
 * The live chat's constants: the error codes its server answers with.
 */
public class SalesIQConstants {
    public static class Error {
        public enum Codes {
            /** The server knows no such conversation (HTTP 404). */
            INVALID_CONVERSATION_ID(404);

            public final int code;

            Codes(int code) {
                this.code = code;
            }
        }
    }
}
