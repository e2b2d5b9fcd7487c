// Stand-in for FirebaseUI Auth's FirebaseAuthError (the served AAR needs Firebase Auth, which no registry serves): error by code.
package com.firebase.ui.auth.util;

public enum FirebaseAuthError {
    ERROR_UNKNOWN, ERROR_WEB_CONTEXT_CANCELED;

    public static FirebaseAuthError a(t7.f_2 exception) {
        try {
            return valueOf(exception.code);
        } catch (IllegalArgumentException | NullPointerException e) {
            return ERROR_UNKNOWN;
        }
    }
}
