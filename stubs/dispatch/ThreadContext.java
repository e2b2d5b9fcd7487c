// Stand-in for kotlinx-coroutines' thread-context functions (renamed library internal): no context elements are kept.
package dispatch;

import kotlin.coroutines.CoroutineContext;

public class ThreadContext {
    public static final Object UNDEFINED = new Object();

    public static Object updateState(CoroutineContext context, Object countOrElement) {
        return UNDEFINED;
    }

    public static void restoreState(CoroutineContext context, Object oldState) {
    }
}
