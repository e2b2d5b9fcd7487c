package chatui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The answer of a date-time input: "date time zone", from the picks made so far.
 */
final class DateTimeValue {
    static String of(AtomicReference<String> date, AtomicReference<String> time, AtomicReference<String> timeZone) {
        return (date.get() + " " + time.get() + " " + timeZone.get()).trim();
    }
}
