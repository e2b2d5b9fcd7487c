/*
 * Forwards writes, flushes and closes to the delegate, and turns the first IOException from any of
 * them into one onError call. After that failure the failed flag turns close and flush into
 * no-ops, and writes discard their bytes. Callers never see the IOException.
 */
package app.cache;

import bl.o_2;

import java.io.EOFException;
import java.io.IOException;

import jo.b0_2;
import jo.k_2;

import kotlin.jvm.functions.Function1;

public class FaultTolerantSink extends k_2 {

    /**
     * Stays true once set, so onError is called at most once.
     */
    public boolean failed;
    public final Function1<IOException, o_2> onError;

    public FaultTolerantSink(b0_2 delegate,
                             Function1<? super IOException, o_2> onError) {
        super(delegate);


        // Unchecked cast of the wildcard function; it is only ever invoked with an IOException.
        this.onError = (Function1<IOException, o_2>)onError;
    }

    @Override
    public void close() {
        if (this.failed)
            return;

        try {
            c.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public void flush() {
        if (this.failed)
            return;

        try {
            c.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public void o(jo.e_2 source, long byteCount)
            throws EOFException {

        if (this.failed) {
            // Bytes are still consumed from source after a failure, so the caller's buffer drains
            // as if they had been written.
            source.skip(byteCount);
            return;
        }

        try {
            super.o(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }

    }
}
