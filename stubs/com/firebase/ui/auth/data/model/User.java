// Stand-in for FirebaseUI Auth's User (the served AAR needs Firebase Auth, which no registry serves): the signed-in user's details.
package com.firebase.ui.auth.data.model;

import android.net.Uri;

public class User {
    public final String providerId;
    public final String email;
    public final String phoneNumber;
    public final String name;
    public final Uri photoUri;

    public User(String providerId, String email, String phoneNumber, String name, Uri photoUri, Object extra) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
    }
}
