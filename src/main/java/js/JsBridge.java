/*
 * Runs scripts in Rhino and lets them call native objects. evaluate enters a Rhino context, runs
 * the script in the shared scope and turns its value into Java. Each object given to
 * addJavascriptInterface is wrapped, so scripts reach its public methods by name, with arguments
 * converted to the parameter types and results converted back into JavaScript. A failing native
 * call becomes a script error.
 */
package js;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * The JsEngine of the video-ad SDK, on Rhino: one global scope that every script shares, and the
 * native objects the SDK hands to it by name. Scripts run one at a time, on the caller's thread;
 * an error a script throws goes to the listeners and the script's result is then null.
 */
public class JsBridge implements JsEngine {
    private final CoroutineDispatcher dispatcher;
    /**
     * Copy-on-write, so listeners can be added or removed from other threads while an error is
     * being reported.
     */
    private final List<JsListener> listeners = new CopyOnWriteArrayList<>();
    private final ScriptableObject scope;

    public JsBridge(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // The standard objects are built once, so every later script sees what earlier scripts
        // defined in this scope.
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            // Each enter must be paired with exit, or the context stays attached to the thread.
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        // Interpreted mode: no class generation, as on a device.
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    @Override
    public synchronized Object evaluate(String script) {
        Context cx = enter();
        try {
            // Numbering starts at 1, so an error's line counts from the script's first line.
            return toJava(cx, cx.evaluateString(scope, script, "HyprMX", 1, null));
        } catch (RhinoException e) {
            String message = e.details() + " (line " + e.lineNumber() + ")";
            for (JsListener listener : listeners) {
                listener.reportError(message);
            }
            return null;
        } finally {
            Context.exit();
        }
    }

    /**
     * The script runs at once; its value is the suspending call's result.
     */
    @Override
    public Object evaluateAsync(String script, Continuation<Object> continuation) {
        return evaluate(script);
    }

    @Override
    public Object evaluateSync(String script) {
        return evaluate(script);
    }

    @Override
    public void evaluateScript(String script) {
        evaluate(script);
    }

    @Override
    public synchronized void addJavascriptInterface(Object target, String name) {
        // This takes the same lock as evaluate, so the scope doesn't change while a script runs; a
        // name given twice keeps the later object.
        ScriptableObject.putProperty(scope, name, new NativeInterface(target));
    }

    @Override
    public void addListener(JsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(JsListener listener) {
        listeners.remove(listener);
    }

    public CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    private Object toJava(Context cx, Object value) {
        // A script ending in a statement with no value returns null.
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof NativeObject || value instanceof NativeArray) {
            // Objects and arrays reach the native side as their JSON text.
            return NativeJSON.stringify(cx, scope, value, null, null);
        }
        // Numbers and booleans come back as Rhino converts them, so "1 + 1" yields the number 2.
        return Context.jsToJava(value, Object.class);
    }

    /**
     * A native object as scripts see it: each public method by name. A method whose last
     * parameter is a Continuation (a suspending Kotlin call) is called without it.
     */
    private final class NativeInterface extends ScriptableObject {
        private final Object target;

        NativeInterface(Object target) {
            this.target = target;
        }

        @Override
        public String getClassName() {
            return target.getClass().getSimpleName();
        }

        @Override
        public Object get(String name, Scriptable start) {
            // This scans the public methods, inherited ones too, on each lookup. A name that
            // matches an instance method yields a callable, and the argument count is checked only
            // when it is called.
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())) {
                    return new MethodCall(name);
                }
            }
            // Otherwise the lookup falls back to properties set on this object itself.
            return super.get(name, start);
        }

        private final class MethodCall extends BaseFunction {
            private final String name;

            MethodCall(String name) {
                this.name = name;
            }

            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                for (Method method : target.getClass().getMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    // A suspending Kotlin function takes a Continuation as its last JVM parameter.
                    // It isn't counted, so a script passes only the other arguments: one for a
                    // method taking an id and a Continuation.
                    boolean suspending = types.length > 0 && types[types.length - 1] == Continuation.class;
                    int count = suspending ? types.length - 1 : types.length;
                    if (!method.getName().equals(name) || count != args.length) {
                        continue;
                    }
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < count; i++) {
                        Object arg = args[i] instanceof Undefined ? null : args[i];
                        if (arg instanceof Scriptable && types[i] == String.class) {
                            // A script object passed where a String is expected arrives as JSON:
                            // {id: 2} becomes {"id":2}, and undefined arrives as null.
                            values[i] = NativeJSON.stringify(cx, callScope, arg, null, null);
                        } else {
                            // Other values go through Rhino's conversion to the parameter type,
                            // such as a JavaScript number to an int.
                            values[i] = arg == null ? null : Context.jsToJava(arg, types[i]);
                        }
                    }
                    if (suspending) {
                        values[count] = new Continuation<Object>() {
                            @Override
                            public CoroutineContext getContext() {
                                return EmptyCoroutineContext.INSTANCE;
                            }

                            @Override
                            public void resumeWith(Object result) {
                            }
                        };
                    }
                    try {
                        Object result = method.invoke(target, values);
                        // A null result becomes undefined; any other result is wrapped for scripts
                        // in the calling scope.
                        return result == null ? Undefined.instance : Context.javaToJS(result, callScope);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown by the method arrives wrapped; its cause is
                        // reported, so the message names the method's own error.
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        // If the script doesn't handle this error, evaluate reports it to the
                        // listeners and returns null.
                        throw Context.reportRuntimeError(name + ": " + cause);
                    }
                }
                // Reached when no method matches, such as a call to a two-parameter method with
                // one argument.
                throw Context.reportRuntimeError("No method " + name + " taking " + args.length + " arguments");
            }
        }
    }
}
