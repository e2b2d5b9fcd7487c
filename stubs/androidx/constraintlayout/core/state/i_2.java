// Stand-in for an obfuscated helper of the embedded media player: the int field of a metadata bundle, boxed.
package androidx.constraintlayout.core.state;

import android.os.Bundle;

public final class i_2 {
    public static Integer a(int field, Bundle bundle) {
        return bundle.getInt(media.Metadata.keyFor(field));
    }
}
