/*
 * Joins the two strings with no separator and passes the result to c9_2.a.
 */
package ad.event.listeners;

import com.my.target.c9_2;

public final class EventLogger {
    public static void logMessage(String str, String str2) {
        c9_2.a(str + str2);
    }
}
