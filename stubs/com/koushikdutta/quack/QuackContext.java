// Stand-in for the Quack JavaScript bridge's context (not served): the memoized parameter types of a method.
package com.koushikdutta.quack;

import java.lang.reflect.Method;

public class QuackContext {
    public static Object X(Method method) {
        return method.getParameterTypes();
    }
}
