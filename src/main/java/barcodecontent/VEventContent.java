/*
 * Reads calendar event text into a summary, a location, a description and start and end times.
 * Companion.parse unfolds the text, splits it into lines, keys each line by its property name and
 * fills the matching field. DTSTART and DTEND values go to parseDate, which turns one of three
 * date shapes into epoch milliseconds. Start and end each keep the first value that parses.
 */
package barcodecontent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A calendar event ("BEGIN:VEVENT" ... "END:VEVENT", alone or inside a VCALENDAR). Start and end
 * are in milliseconds: a time ending in Z is UTC, one without Z or a bare date (20250131) is local.
 */
public final class VEventContent {
    public static final Companion Companion = new Companion();

    public String summary;
    public String location;
    public String description;
    public Long start;
    public Long end;

    /**
     * Parses a DTSTART or DTEND value; null when it is none of the three forms.
     */
    public static Long parseDate(String value) {
        String pattern;
        // A trailing Z in either case marks UTC and is cut off. "20250131T103000Z" leaves the
        // 15-character "20250131T103000", which is read in UTC. "20250131" (8 characters) has no Z
        // and is read in the device's default zone.
        boolean utc = value.endsWith("Z") || value.endsWith("z");
        String date = utc ? value.substring(0, value.length() - 1) : value;
        if (date.length() == 8) {
            pattern = "yyyyMMdd";
        } else if (date.length() == 15) {
            pattern = "yyyyMMdd'T'HHmmss";
        } else {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects out-of-range parts such as month 13 or hour 25 instead of rolling
        // them into the next period, so such values give null.
        format.setLenient(false);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public static final class Companion {
        /**
         * Null unless the text holds BEGIN:VEVENT.
         */
        public VEventContent parse(String text) {
            if (!text.toUpperCase(Locale.ROOT).contains("BEGIN:VEVENT")) {
                return null;
            }
            VEventContent event = new VEventContent();
            // A line break followed by a space or tab is a continuation line, and removing it
            // joins the folded pieces before the split; the split accepts both CRLF and LF
            // endings.
            for (String line : text.replaceAll("\r?\n[ \t]", "").split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                // Only the text before the first semicolon names the property, so
                // "DTSTART;VALUE=DATE:20250131" is read as DTSTART with an 8-character local date.
                // The value is everything after the first colon, so it may hold more colons. Lines
                // are read without regard to the BEGIN/END block that holds them.
                String name = line.substring(0, colon).toUpperCase(Locale.ROOT).split(";")[0];
                String value = line.substring(colon + 1).trim();
                switch (name) {
                    case "SUMMARY":
                        event.summary = VCardContent.first(event.summary, value);
                        break;
                    case "LOCATION":
                        event.location = VCardContent.first(event.location, value);
                        break;
                    case "DESCRIPTION":
                        event.description = VCardContent.first(event.description, value);
                        break;
                    case "DTSTART":
                        // A later DTSTART is parsed only while start is still null, so an
                        // unparseable first one lets the next one through.
                        event.start = event.start != null ? event.start : parseDate(value);
                        break;
                    case "DTEND":
                        event.end = event.end != null ? event.end : parseDate(value);
                        break;
                    default:
                        break;
                }
            }
            return event;
        }
    }
}
