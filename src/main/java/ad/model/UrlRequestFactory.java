/*
 * Stateless two-argument function that wraps an id and a URL into an
 * AppEvent.OpenOutsideApplicationEvent; callers share the single INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UrlRequestFactory extends Lambda implements Function2 {
    public static final UrlRequestFactory INSTANCE = new UrlRequestFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        String id = (String) p1;
        String url = (String) p2;
        // Only the casts can fail here; null strings pass through.
        return new AppEvent.OpenOutsideApplicationEvent(id, url);
    }

    public UrlRequestFactory() {
        super(2);
    }
}
