// Stand-in for Firebase Auth's AuthResult (not served): the result of a sign-in; I0() gives the additional user info, h0() the user.
package com.google.firebase.auth;

public interface AuthResult {
    AdditionalUserInfo I0();

    FirebaseUser h0();

    default AuthCredential getCredential() {
        return null;
    }
}
