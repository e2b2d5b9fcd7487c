// Stand-in for an obfuscated Firebase Messaging class (its token request).
package com.google.firebase.messaging;

public class e_2 {
}
