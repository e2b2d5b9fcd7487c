// Stand-in for Firebase components' runtime (obfuscated): the handler that does nothing.
package components;

import deferred.DeferredComponent;

public final class ComponentRuntime {
    public static final DeferredComponent.Handler<Object> EMPTY_HANDLER = provider -> {
    };
}
