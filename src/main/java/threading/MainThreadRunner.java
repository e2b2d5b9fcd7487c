package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread: post always queues it, run does it at once when already there.
 */
public final class MainThreadRunner {

    public interface Callback {
        void run();
    }

    public static void post(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        });
    }

    public static void run(Callback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            post(callback);
        }
    }
}
