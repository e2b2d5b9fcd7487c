/*
 * Stateless two-argument function that wraps an id and calendar data string into an
 * AppEvent.ShowCalendarEvent, reused through INSTANCE.
 */
package ad.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CalDataFactory extends Lambda implements Function2 {
    public static final CalDataFactory INSTANCE = new CalDataFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Either cast throws ClassCastException on a non-String argument.
        String id = (String) p1;
        String calData = (String) p2;
        return new AppEvent.ShowCalendarEvent(id, calData);
    }

    public CalDataFactory() {
        super(2);
    }
}
