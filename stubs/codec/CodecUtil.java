// Stand-in for the embedded media player's codec helpers (renamed library code): the profile pattern and the codec ranking.
package codec;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface ScoreProvider<T> {
        int getScore(T value);
    }
}
