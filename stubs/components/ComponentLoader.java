// Stand-in for Firebase components' registrar processor (renamed library code).
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public final class ComponentLoader {
    public interface Processor {
        List getComponents(ComponentRegistrar registrar);
    }
}
