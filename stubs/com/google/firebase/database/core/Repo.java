// Stand-in for Firebase Realtime Database's Repo (not served): an in-memory store that keeps each written value by path.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

import java.util.LinkedHashMap;
import java.util.Map;

public class Repo {
    public final RepoInfo repoInfo;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public Repo(RepoInfo repoInfo) {
        this.repoInfo = repoInfo;
    }

    /** Runs a database task; the in-memory store runs it at once. */
    public void o(Runnable task) {
        task.run();
    }

    public synchronized void write(g_2 path, Node node, m8.d_2 listener) {
        values.put(path.toString(), node.getValue());
        ((m8.j_2) listener.b).a(null);
    }
}
