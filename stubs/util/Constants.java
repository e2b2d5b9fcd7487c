// Stand-in for the embedded media player's constants (renamed library code): the device's SDK level.
package util;

import android.os.Build;

public final class Constants {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
