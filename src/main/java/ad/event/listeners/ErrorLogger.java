/*
 * Appends the throwable's message to the caller's builder, then passes the builder's full text to
 * c9_2.a.
 */
package ad.event.listeners;

import com.my.target.c9_2;

public final class ErrorLogger {
    public static void logError(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        c9_2.a(sb.toString());
    }
}
