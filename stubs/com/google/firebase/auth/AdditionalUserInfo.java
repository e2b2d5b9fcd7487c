// Stand-in for Firebase Auth's AdditionalUserInfo (not served): l0() tells whether the sign-in created the user.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean l0();
}
