/*
 * Appends the tracker's result for a URL and a text to the caller's builder, then returns
 * everything the builder holds.
 */
package tasks;

import com.zoho.salesiqembed.android.tracking.a_2;

public final class TrackingText {

    public static String appendTrackingText(a_2 tracker, String url, String text, StringBuilder sbUrl) {
        sbUrl.append(tracker.b(url, text));
        String urlWithTrackingText = sbUrl.toString();
        return urlWithTrackingText;
    }

}
