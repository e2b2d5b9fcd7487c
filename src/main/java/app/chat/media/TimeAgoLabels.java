/*
 * Holds one shared, mutable array of relative-time suffixes and fixed phrases.
 */
package app.chat.media;

public class TimeAgoLabels {
    public static String[] labels = new String[]{"s", "1m ago", "m", "1h ago", "h", "Yesterday", "d", "Last week", "weeks", "Last month", "months", "Last year", "Secs"};
}
