/*
 * Adds spans to a message in place and returns the same builder. Links are marked first over the
 * whole text, then a line-by-line pass styles quotes and bullets, and a separate helper truncates
 * at a delimiter.
 */
package app.chat.media;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Formats a chat message's text: links (in the link colour), "> " quotes and "* " bullets.
 */
public class SpannableUtils {

    public static SpannableStringBuilder formatMessage(Context context, SpannableStringBuilder text, int linkColor, int quoteColor, int bulletColor, boolean plain) {
        // Links are marked before bullet markers are cut, so the builder shifts their spans along
        // with the text that follows.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            text.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(linkColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start = 0;
        while (start < text.length()) {
            int end = text.toString().indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.subSequence(start, end).toString();
            // A quote is styled only when quoteColor is nonzero; a 0 colour leaves the line plain
            // with its marker still shown.
            if (line.startsWith("> ") && quoteColor != 0) {
                text.setSpan(new QuoteSpan(quoteColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith("* ")) {
                // The two marker characters are removed, so the line end moves back by 2: a line
                // "* tea" at 0..5 becomes "tea" at 0..3.
                text.replace(start, start + 2, "");
                end -= 2;
                text.setSpan(new BulletSpan(10, bulletColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Steps past the newline; on the last line end equals the length, which ends the loop.
            start = end + 1;
        }
        return text;
    }

    /**
     * Cuts the text at the delimiter: what follows it is not shown.
     */
    public static void applyDelimiterSpan(SpannableStringBuilder text, String delimiter) {
        // Only the first occurrence counts, and the delimiter itself is deleted too.
        int at = text.toString().indexOf(delimiter);
        if (at >= 0) {
            text.delete(at, text.length());
        }
    }
}
