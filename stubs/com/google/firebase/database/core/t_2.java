// Stand-in for Firebase Realtime Database's RepoManager (obfuscated name; not served): makes a database's store.
package com.google.firebase.database.core;

public class t_2 {
    public static Repo a(k7.f_2 app, RepoInfo repoInfo, h8.f_2 database) {
        return new Repo(repoInfo);
    }
}
