/*
 * Tees a source into a cache sink. Each successful read copies the bytes just read into cacheSink
 * and emits them. End of stream closes the cache sink. A read error or an early close calls
 * cacheWriter.a() instead. The exhausted flag ensures only one of these outcomes happens.
 */
package app.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jo.d0_2;
import jo.e0_2;
import jo.h_2;
import app.cache.c_2;

public final class CacheWritingSource implements d0_2 {

    /**
     * Set once the cache outcome is decided, so cacheSink.close() or cacheWriter.a() runs at most
     * once.
     */
    public boolean exhausted;
    public final h_2 source;
    public final c_2 cacheWriter;

    public final jo.g_2 cacheSink;

    public CacheWritingSource(h_2 source, c_2 cacheWriter, jo.g_2 cacheSink) {
        this.source = source;
        this.cacheWriter = cacheWriter;
        this.cacheSink = cacheSink;
    }

    @Override
    public void close() throws IOException {
        // If not yet exhausted and xn.a_2.h with 100 milliseconds returns false, the cache write
        // is abandoned through cacheWriter.a(); the source is closed in every case.
        if (!this.exhausted &&
                !xn.a_2.h(this,
                        100,
                        TimeUnit.MILLISECONDS)) {
            this.exhausted = true;
            this.cacheWriter.a();
        }
        this.source.close();
    }

    @Override
    public long read(jo.e_2 sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.source.read(sink, byteCount);
        } catch (IOException e) {
            // The cache write is abandoned before the original exception is rethrown to the
            // caller.
            if (!this.exhausted) {
                this.exhausted = true;
                this.cacheWriter.a();
            }
            throw e;
        }
        if (read == -1L) {
            if (!this.exhausted) {
                this.exhausted = true;
                this.cacheSink.close();
            }
            return -1L;
        }
        jo.e_2 cacheSinkBuffer = this.cacheSink.F();
        // The new bytes are the last read bytes of sink: if sink.d is 300 after reading 100, the
        // copy starts at offset 200.
        long pos = sink.d - read;
        sink.v(cacheSinkBuffer, pos, read);
        // Emits the cache sink's buffered bytes after each read, so the cache sink's buffer does
        // not keep growing.
        this.cacheSink.S();
        return read;
    }

    @Override
    public e0_2 timeout() {
        return this.source.timeout();
    }
}
