// Stand-in for Firebase Cloud Messaging's broadcast processor (obfuscated): hands the intent to the app.
package messagingutil;

import android.content.Context;
import android.content.Intent;

public final class BroadcastProcessor {
    public final Context context;

    public BroadcastProcessor(Context context) {
        this.context = context;
    }

    public void process(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
