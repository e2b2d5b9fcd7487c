// Stand-in for Firebase Realtime Database's RepoInfo (not served): the database's host.
package com.google.firebase.database.core;

public class RepoInfo {
    public final String host;

    public RepoInfo(String host) {
        this.host = host;
    }
}
