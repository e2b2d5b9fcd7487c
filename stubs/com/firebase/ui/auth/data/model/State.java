// Stand-in for FirebaseUI Auth's State (FirebaseUI Auth can't be resolved): the state of a sign-in operation.
package com.firebase.ui.auth.data.model;

public enum State {
    SUCCESS, FAILURE, LOADING
}
