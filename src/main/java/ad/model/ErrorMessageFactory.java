/*
 * Stateless two-argument function that turns an id and an error message into an
 * AppEvent.DisplayErrorEvent; the shared INSTANCE is the usual entry point.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageFactory extends Lambda implements Function2 {
    public static final ErrorMessageFactory INSTANCE = new ErrorMessageFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        String id = (String) p1;
        String errorMessage = (String) p2;
        // The message is passed on unchanged, null included.
        return new AppEvent.DisplayErrorEvent(id, errorMessage);
    }

    public ErrorMessageFactory() {
        super(2);
    }
}
