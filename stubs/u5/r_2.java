// Stand-in for an obfuscated codec utility of an embedded ExoPlayer; only the members used here.
package u5;

import java.util.regex.Pattern;

public final class r_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public static class c_2 extends Exception {
    }

    public interface g_2 {
        int getScore(Object codec);
    }
}
