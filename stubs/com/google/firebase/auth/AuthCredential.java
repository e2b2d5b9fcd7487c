// Stand-in for Firebase Auth's AuthCredential (not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
