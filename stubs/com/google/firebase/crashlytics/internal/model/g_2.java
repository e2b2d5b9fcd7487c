// Stand-in for Crashlytics' report file entry (obfuscated AutoValue class).
package com.google.firebase.crashlytics.internal.model;

public final class g_2 {
    public final String filename;
    public final byte[] contents;

    public g_2(String filename, byte[] contents, Object marker) {
        this.filename = filename;
        this.contents = contents;
    }
}
