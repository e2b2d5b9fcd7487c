// Stand-in for kotlinx-coroutines' thread-context helper (renamed library internal): no context elements are kept.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ThreadContextUtils {
    public static ThreadContextState updateThreadContext(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        return null;
    }
}
