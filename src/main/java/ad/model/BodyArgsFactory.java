/*
 * Stateless three-argument function that packs an id, a body and an args string into an
 * AppEvent.AppJsEvent; callers share the single INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BodyArgsFactory extends Lambda implements Function3 {
    public static final BodyArgsFactory INSTANCE = new BodyArgsFactory();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        String id = (String) p1;
        String body = (String) p2;
        String args = (String) p3;
        // Argument order matters: p2 becomes the body and p3 the args.
        return new AppEvent.AppJsEvent(id, body, args);
    }

    public BodyArgsFactory() {
        super(3);
    }
}
