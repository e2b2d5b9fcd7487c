// Stand-in for an obfuscated myTracker class: hands a finished task to its receiver.
package com.my.tracker.obfuscated;

import com.google.android.gms.tasks.Task;

public class o_2 {
    public static class c_2 {
        public Object result;
        public Exception error;
    }

    public static class b_2 {
        public static void b(c_2 receiver, Task task) {
            if (task.isSuccessful()) {
                receiver.result = task.getResult();
            } else {
                receiver.error = task.getException();
            }
        }
    }
}
