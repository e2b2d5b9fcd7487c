package app.callbacks;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The callbacks waiting for a full-screen ad to finish; the newest runs first.
 */
public class CallbackQueue {
    private static CallbackQueue instance;
    public ArrayList<Callable<Void>> callbacks = new ArrayList<>();

    public static CallbackQueue getInstance() {
        if (instance == null) {
            instance = new CallbackQueue();
        }
        return instance;
    }
}
