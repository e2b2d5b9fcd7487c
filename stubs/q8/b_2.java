// Stand-in for Firebase Dynamic Links (obfuscated name; not served): reads the deep link from the intent that opened the app.
package q8;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** The pending link of the intent, or null when it carries none; a "link" parameter holds the deep link itself. */
    public Task<c_2> b(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(new c_2(new DynamicLinkData(link != null ? link : data.toString())));
    }
}
