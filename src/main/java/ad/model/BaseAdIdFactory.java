/*
 * Stateless two-argument function that builds a browser-showing AppEvent from an id string and a
 * base ad id string; callers share the single INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BaseAdIdFactory extends Lambda implements Function2 {
    public static final BaseAdIdFactory INSTANCE = new BaseAdIdFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        // A non-String argument fails here with ClassCastException.
        String id = (String) p1;
        String baseAdId = (String) p2;
        return new AppEvent.ShowHyprMXBrowserEvent(id, baseAdId);
    }

    public BaseAdIdFactory() {
        super(2);
    }
}
