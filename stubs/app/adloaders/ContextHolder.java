// Stand-in for the Mediation Test Suite's application context holder (renamed library code; the suite is not served): set when the suite is launched.
package app.adloaders;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }
}
