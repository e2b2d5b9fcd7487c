/*
 * Provides one shared Key that adds no bytes to a disk cache digest, for places that need a
 * signature that changes nothing.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.imagecache.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
