// Stand-in for Crashlytics' binary image entry (obfuscated AutoValue class).
package com.google.firebase.crashlytics.internal.model;

public final class o_2 {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public o_2(long baseAddress, long size, String name, String uuid, Object marker) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
