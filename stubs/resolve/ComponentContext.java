// Stand-in for a Kotlin reflection internal (the Java resolver's components), with only the members called.
package resolve;

import kotlin.reflect.jvm.internal.impl.storage.k_2;
import modules.ModuleHandle;

public class ComponentContext {
    public ModuleHandle module;
    public k_2 storage;
}
