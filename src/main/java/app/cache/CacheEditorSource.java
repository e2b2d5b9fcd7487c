/*
 * Wraps a source for a cache entry and adjusts the entry's counter when it is closed. The closed
 * flag makes the decrement happen only once, even if close is called repeatedly. When the counter
 * reaches zero while entry.f is set, the entry is passed to cache.N.
 */
package app.cache;

import java.io.IOException;

import jo.d0_2;
import jo.l_2;
import app.cache.e_2;

public final class CacheEditorSource extends l_2 {

    public final d0_2 source;
    public final e_2 cache;
    public final e_2.b_2 entry;
    public boolean closed;

    public CacheEditorSource(d0_2 source, e_2 cache, e_2.b_2 entry) {
        super(source);
        this.source = source;
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() throws IOException {
        // The wrapped source is closed on every call, including repeated ones; only the
        // bookkeeping below is guarded.
        super.close();
        if (!this.closed) {
            this.closed = true;
            e_2 cache = this.cache;
            // Holding the cache's lock makes the decrement and zero check atomic with other code
            // that locks the same cache.
            synchronized (cache) {
                e_2.b_2 entry = this.entry;
                int i = entry.h - 1;
                entry.h = i;
                if (i == 0) {
                    if (entry.f)
                        cache.N(entry);
                }

            }
        }
    }
}
