// Stand-in for Firebase Auth's FirebaseUser (Firebase Auth is not served): the signed-in user of the local stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;

    public FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String h1() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    // Links a credential to this user: the result names this user, who is not new.
    public Task<AuthResult> j1(AuthCredential credential) {
        FirebaseUser user = this;
        return Tasks.forResult(new AuthResult() {
            @Override
            public AdditionalUserInfo I0() {
                return () -> false;
            }

            @Override
            public FirebaseUser h0() {
                return user;
            }
        });
    }

    // The local stand-in keeps no profile: no name and no photo.
    public String getDisplayName() {
        return null;
    }

    public android.net.Uri getPhotoUrl() {
        return null;
    }
}
