/*
 * Provides static helpers built on the shared ChatSupport manager. One looks up the name
 * registered for an activity; ActivityLifecycleTracker uses it to decide whether to track a
 * screen. The others save a visitor's name, phone or email to LiveChatPrefs and, only while
 * UTSAdapter is connected, send the same value as an updateinfo message. A valid value is always
 * saved locally first, so a call made while disconnected still keeps it and skips only the send.
 */
package lifecycle;

import android.app.Activity;
import android.util.Patterns;

import app.chat.media.ChatState;
import app.core2.ChatSupport;

import livechat.SalesIQException;

import com.zoho.salesiqembed.android.tracking.UTSAdapter;

import java.util.Hashtable;

public class TrackingHelper extends ChatSupport {
    public final static int DEFAULT_MODE = 0;

    public static class ActivityNameHelper {
        public static String getActivityName(Activity activity) {
            String activityName = null;
            // Returns null when the activity or manager is null, or when nothing was stored under
            // the activity's canonical class name.
            if (activity != null && manager != null) {
                activityName = manager.activityNames.get(activity.getClass().getCanonicalName());
            }
            return activityName;
        }
    }

    public static class UserInfoUpdater {
        public static void updateName(String name) {
            // Calling trim() rejects whitespace-only input such as "   ", while the saved and sent
            // value keeps its original spacing.
            if (name != null && name.trim().length() != 0) {
                LiveChatPrefs.setLivechatName(name);
                if (UTSAdapter.status == UTSAdapter.Status.CONNECTED) {
                    try {
                        // Each message carries opr=updateinfo plus exactly one field, so every
                        // call updates a single attribute.
                        Hashtable<String, String> params = new Hashtable<>();
                        params.put("opr", "updateinfo");
                        params.put("name", name);
                        // SalesIQException from send is caught here, and the outer catch absorbs
                        // any other exception, so no update call throws to its caller.
                        try {
                            UTSAdapter.send(params);
                        } catch (SalesIQException ex) {
                            boolean connected = ChatState.isConnected;
                        }
                    } catch (Exception ex) {
                        boolean connected = ChatState.isConnected;
                    }

                }
            }
        }

        public static void updatePhone(String phone) {
            if (phone != null && phone.trim().length() != 0) {
                LiveChatPrefs.setLivechatPhone(phone);
                if (UTSAdapter.status == UTSAdapter.Status.CONNECTED) {
                    try {
                        Hashtable<String, String> params = new Hashtable<>();
                        params.put("opr", "updateinfo");
                        params.put("phone", phone);
                        try {
                            UTSAdapter.send(params);
                        } catch (SalesIQException ex) {
                            boolean connected = ChatState.isConnected;
                        }

                    } catch (Exception ex) {
                        boolean connected = ChatState.isConnected;
                    }

                }
            }
        }

        public static void updateEmail(String emailAddr) {
            if (emailAddr != null && emailAddr.trim().length() != 0 && Patterns.EMAIL_ADDRESS.matcher(emailAddr).matches()) {
                LiveChatPrefs.setLivechatEmail(emailAddr);
                if (UTSAdapter.status == UTSAdapter.Status.CONNECTED) {
                    try {
                        Hashtable<String, String> params = new Hashtable<>();
                        params.put("opr", "updateinfo");
                        params.put("email", emailAddr);
                        try {
                            UTSAdapter.send(params);
                        } catch (SalesIQException ex) {
                            boolean connected = ChatState.isConnected;
                        }
                    } catch (Exception ex) {
                        boolean connected = ChatState.isConnected;
                    }

                }
            }
        }
    }
}
