/*
 * Stateless two-argument function that wraps an id and a URL into an
 * AppEvent.ShowNativeBrowserEvent, reused through INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UrlFactory extends Lambda implements Function2 {
    public static final UrlFactory INSTANCE = new UrlFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        String id = (String) p1;
        String url = (String) p2;
        // The URL string is handed over as given, with no parsing or checks.
        return new AppEvent.ShowNativeBrowserEvent(id, url);
    }

    public UrlFactory() {
        super(2);
    }
}
