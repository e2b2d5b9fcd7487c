/*
 * Appends prefix and label to the caller's builder and logs the result as an event name; the
 * builder keeps that text afterwards.
 */
package app.billing;

import analytics.AnalyticsTracker;

import java.util.Map;

public final class BillingEventLogger {

    public static void appendAndLog(StringBuilder builder, String prefix, String label, AnalyticsTracker tracker, Map<String, String> params) {
        builder.append(prefix).append(label);
        tracker.logEvent(builder.toString(), params);
    }
}
