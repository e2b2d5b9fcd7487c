// Stand-in for Firebase In-App Messaging Display's obfuscated display (not served): the message showing, its callbacks,
// and the activity it is shown on.
package e9;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class a_2 {
    public q9.i_2 l;
    public FirebaseInAppMessagingDisplayCallbacks m;
    public final Object c = new Object();
    public Activity shownOn;

    public void e(Activity activity) {
        shownOn = activity;
    }
}
