// Stand-in for Firebase Auth's AuthCredential (not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
    // The provider id.
    public abstract String d1();
}
