// Stand-in for FirebaseUI Auth's IdpResponse (the served AAR needs Firebase Auth, which no registry serves): the result of a sign-in.
package com.firebase.ui.auth;

import com.firebase.ui.auth.data.model.User;

public class IdpResponse {
    public final User user;
    public final String token;
    public final String secret;
    public final boolean isNewUser;

    public IdpResponse(User user, String token, String secret, boolean isNewUser, Object error, Object credential) {
        this.user = user;
        this.token = token;
        this.secret = secret;
        this.isNewUser = isNewUser;
    }
}
