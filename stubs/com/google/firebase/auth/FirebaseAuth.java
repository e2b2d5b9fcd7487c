// Stand-in for Firebase Auth (not served): a local sign-in service that keeps the signed-in user in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public FirebaseUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    // Signs in with an e-mail address and a password of at least six characters; returns null when they are refused.
    public FirebaseUser signInWithEmailAndPassword(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 6) {
            return null;
        }
        f = new FirebaseUser(UUID.nameUUIDFromBytes(email.toLowerCase().getBytes()).toString(), email);
        return f;
    }

    // Signs in anonymously: a new user with a random id and no e-mail address.
    public Task<AuthResult> e() {
        f = new FirebaseUser(UUID.randomUUID().toString(), null);
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public AdditionalUserInfo I0() {
                return new AdditionalUserInfo() {
                    @Override
                    public boolean l0() {
                        return true;
                    }
                };
            }

            @Override
            public FirebaseUser h0() {
                return f;
            }
        });
    }

    public void signOut() {
        f = null;
    }
}
