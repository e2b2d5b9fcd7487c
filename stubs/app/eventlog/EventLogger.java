// Stand-in for the Mediation Test Suite's event log (renamed library code; the suite is not served): writes each event to the system log.
package app.eventlog;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    public static void log(Object event, Context context) {
        Log.d("MediationTestSuite", String.valueOf(event));
    }
}
