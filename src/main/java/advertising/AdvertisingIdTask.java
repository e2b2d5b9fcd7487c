/*
 * When a context is present, this Runnable reads two strings through h_2 and passes the non-empty
 * ones to the a_2 callback under the keys "gaid" and "lat". It then sets the callback's b field to
 * false.
 */
package advertising;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.a_2;
import com.ironsource.environment.h_2;

public final class AdvertisingIdTask implements Runnable {
    public a_2 callback;
    public Context context;

    public AdvertisingIdTask(a_2 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            a_2 callback = this.callback;
            Context context = this.context;
            // With a null context both lookups are skipped, but b is still reset below.
            if (context != null) {
                String advertisingId = h_2.C(context);
                if (!TextUtils.isEmpty(advertisingId)) {
                    callback.a("gaid", advertisingId);
                }
                String limitTracking = h_2.D(context);
                if (!TextUtils.isEmpty(limitTracking)) {
                    // Any string other than "true" (case ignored) parses to false, so "1" is
                    // delivered as Boolean.FALSE.
                    callback.a("lat", Boolean.valueOf(Boolean.parseBoolean(limitTracking)));
                }
            }
        } catch (Exception unused) {
        }
        // Exceptions inside the try are caught and dropped, so this reset always runs once the
        // callback is reachable.
        this.callback.b.set(false);
    }
}
