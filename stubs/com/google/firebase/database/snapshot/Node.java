// Stand-in for Firebase Realtime Database's Node (not served): a stored value.
package com.google.firebase.database.snapshot;

public interface Node {
    Object getValue();
}
