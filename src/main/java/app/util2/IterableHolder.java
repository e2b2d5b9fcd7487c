/*
 * Stores the iterable, cast unchecked to Iterable<Object>, and calls g() on the storage manager
 * once during construction.
 */
package app.util2;

import kotlin.reflect.jvm.internal.impl.storage.k_2;

public final class IterableHolder implements ym.a_2 {
    public final Iterable<Object> iterable;

    public IterableHolder(
            k_2 storageManager,
            Iterable<?> iterable)
    {
        this.iterable = (Iterable<Object>) iterable;
        storageManager.g();
    }
}
