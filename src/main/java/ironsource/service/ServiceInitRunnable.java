/*
 * Runnable that passes a value derived from the stored Context into the stored service object when
 * run, with exceptions only printed.
 */
package ironsource.service;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class ServiceInitRunnable implements Runnable {
    public d_2 service;
    public Context context;

    public ServiceInitRunnable(d_2 service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        // Any Exception, checked or not, is caught and printed, so it never reaches the thread
        // running this; Errors still propagate.
        try {
            service.a(b_2.a(context));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
