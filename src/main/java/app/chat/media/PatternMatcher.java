/*
 * Holds a regex and matcher pair, plus patterns that capture the digits and hyphens inside
 * "number(...)" and "string(...)" markers.
 */
package app.chat.media;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternMatcher {
    public Pattern pattern;
    public Matcher matcher;

    public static final Pattern NUMBER_PATTERN = Pattern.compile("number\\(([0-9\\-]+)\\)");
    public static final Pattern STRING_PATTERN = Pattern.compile("string\\(([0-9\\-]+)\\)");

    public PatternMatcher(Pattern pattern) {
        this.pattern = pattern;
    }
}
