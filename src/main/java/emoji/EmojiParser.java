/*
 * Replaces each emoticon in the table with its emoji, one pass over the text per entry, and wraps
 * the result as a Spannable. A single shared instance serves every caller.
 */
package emoji;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Turns a message's text into what the chat shows: the text's emoticons as their emoji.
 */
public class EmojiParser {
    private static final String[][] EMOTICONS = {{":-)", "\uD83D\uDE42"}, {":)", "\uD83D\uDE42"}, {":-(", "\uD83D\uDE41"}, {":(", "\uD83D\uDE41"}, {":D", "\uD83D\uDE00"}, {";)", "\uD83D\uDE09"}, {":P", "\uD83D\uDE1B"}, {"<3", "\u2764\uFE0F"}};
    private static final EmojiParser INSTANCE = new EmojiParser();

    public static EmojiParser getInstance() {
        return INSTANCE;
    }

    public Spannable parse(CharSequence text) {
        // Null text gives an empty Spannable instead of an exception.
        String parsed = text == null ? "" : text.toString();
        for (String[] emoticon : EMOTICONS) {
            // String.replace swaps every occurrence, so ":) :)" becomes two emoji.
            parsed = parsed.replace(emoticon[0], emoticon[1]);
        }
        return new SpannableStringBuilder(parsed);
    }
}
