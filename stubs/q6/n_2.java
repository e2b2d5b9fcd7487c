// Stand-in for an obfuscated track selection parameters of an embedded ExoPlayer.
package q6;

import android.os.Bundle;

public class n_2 implements e5.i_2 {
    public static final n_2 B = new n_2(new a_2(new Bundle()));
    public final Bundle values;

    public n_2(a_2 builder) {
        values = builder.bundle;
    }

    public static class a_2 {
        public final Bundle bundle;

        public a_2(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
