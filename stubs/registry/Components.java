// Stand-in for Firebase components' runtime (renamed library code): the handler that does nothing.
package registry;

import inject.Pending;

public final class Components {
    public static final Pending.Handler<Object> NO_OP = provider -> {
    };
}
