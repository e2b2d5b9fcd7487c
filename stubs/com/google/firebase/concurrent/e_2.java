// Stand-in for Firebase's obfuscated delegating scheduled future (firebase-common's executors are not in the build): the value or failure it is completed with.
package com.google.firebase.concurrent;

public class e_2 {
    public Object value;
    public Throwable failure;
    public boolean done;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        done = true;
        return true;
    }

    /** Completes the future. */
    public interface b_2 {
    }
}
