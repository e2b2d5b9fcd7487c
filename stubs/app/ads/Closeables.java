// Stand-in for Unity Ads' thread utilities (renamed library code; Unity Ads is not served): a task on a worker thread,
// or on the main thread.
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Closeables {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        worker.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
