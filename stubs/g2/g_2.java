// Stand-in for the Facebook SDK's obfuscated model utilities: hands on to the served Utils.
package g2;

import com.facebook.appevents.ml.Utils;

import java.io.File;

public final class g_2 {
    public static File a() {
        return Utils.getMlDir();
    }
}
