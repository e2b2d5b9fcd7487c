/*
 * Wraps any non-null object as a cache Key. Equality and hashing delegate to the wrapped object,
 * while the disk cache digest is fed the bytes of its toString() in the Key's CHARSET.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import app.imagecache.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = (Object) Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two keys that are equal but whose objects print differently produce different disk
        // digests, so the wrapped object's toString() must be stable for disk lookups to match.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ObjectKey{object=")
                .append(this.object)
                .append('}')
                .toString();
    }
}
