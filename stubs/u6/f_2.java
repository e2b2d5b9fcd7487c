// Stand-in for an obfuscated video frame release helper of an embedded ExoPlayer: the refresh interval it keeps.
package u6;

import android.view.Display;

public class f_2 {
    public long k;
    public long l;

    public static final class b_2 {
        public interface a_2 {
            void b(Display display);
        }
    }
}
