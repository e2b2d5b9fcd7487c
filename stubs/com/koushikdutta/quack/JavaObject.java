// Stand-in for the Quack JavaScript bridge's Java object wrapper (not served): looks members up by reflection.
package com.koushikdutta.quack;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class JavaObject {
    public final Object target;

    public JavaObject(Object target) {
        this.target = target;
    }

    // The public field or method of the type with that name, or null.
    public static Object c(JavaObject object, Class type, String name) {
        for (java.lang.reflect.Method method : type.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        try {
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    // The constructors that take as many arguments as are given.
    public static Object a(Constructor[] constructors, ArrayList arguments) {
        ArrayList<Constructor> matching = new ArrayList<>();
        for (Constructor constructor : constructors) {
            if (constructor.getParameterTypes().length == arguments.size()) {
                matching.add(constructor);
            }
        }
        return matching;
    }
}
