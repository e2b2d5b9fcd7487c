// Stand-in for FirebaseUI Auth's AuthUI (the served AAR needs Firebase Auth, which no registry serves): the providers it supports.
package com.firebase.ui.auth;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AuthUI {
    public static final Set<String> e = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "google.com", "facebook.com", "twitter.com", "github.com", "password", "phone", "anonymous", "emailLink")));

    public static class IdpConfig {
        public final String c;

        public IdpConfig(String providerId) {
            c = providerId;
        }
    }
}
