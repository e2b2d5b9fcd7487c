// Stand-in for an obfuscated codec info of an embedded ExoPlayer: no codec of the stand-in supports a format.
package u5;

import e5.n0_2;

public class m_2 {
    public boolean e(n0_2 format) throws r_2.c_2 {
        return false;
    }
}
