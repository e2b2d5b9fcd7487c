/*
 * Stateless one-argument function that builds an AppEvent.CaptureImageEvent from an id string,
 * shared through INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdFactory extends Lambda implements Function1 {
    public static final IdFactory INSTANCE = new IdFactory();

    @Override
    public Object invoke(Object p1) {
        String id = (String) p1;
        return new AppEvent.CaptureImageEvent(id);
    }

    public IdFactory() {
        // The value 1 is the arity that the Kotlin Lambda base reports.
        super(1);
    }
}
