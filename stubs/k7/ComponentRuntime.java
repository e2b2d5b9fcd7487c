// Stand-in for Firebase's component runtime (not served): one instance per component class, built with the app.
package k7;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final f_2 app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(f_2 app) {
        this.app = app;
    }

    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor(f_2.class).newInstance(app);
            } catch (ReflectiveOperationException e) {
                return null;
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
