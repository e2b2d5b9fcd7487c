// Stand-in for an obfuscated Facebook SDK platform-service client; only its callback interface.
package com.facebook.internal;

public final class v_2 {
    public interface b_2 {
    }
}
