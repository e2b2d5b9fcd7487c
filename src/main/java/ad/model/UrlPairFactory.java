/*
 * Stateless two-argument function that turns an id and a URL into an AppEvent.StorePictureEvent,
 * shared through INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UrlPairFactory extends Lambda implements Function2 {
    public static final UrlPairFactory INSTANCE = new UrlPairFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        String id = (String) p1;
        String url = (String) p2;
        // The URL string is handed over as given, with no parsing or checks.
        return new AppEvent.StorePictureEvent(id, url);
    }

    public UrlPairFactory() {
        super(2);
    }
}
