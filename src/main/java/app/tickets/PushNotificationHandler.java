/*
 * Filters incoming push payloads. It reads the "addInfo" entry as a JSON string. Only when that
 * JSON's NotificationCenter field equals "HelpCenter Notification", ignoring case, does it hand
 * the whole payload and request code to TicketNotifier, which posts a ticket notification.
 */
package app.tickets;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.common.utils.ZDPortalPushNotificationInterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotificationHandler implements ZDPortalPushNotificationInterface {
    public PushNotificationHandler(TicketManager manager) {
    }

    @Override
    public final void handleNotification(Context context, Map value, int requestCode) {
        // A null map, or a missing or empty addInfo entry, makes the method return without doing
        // anything.
        String notificationSource = value != null ? (String) value.get("addInfo") : null;
        if (!TextUtils.isEmpty(notificationSource)) {
            try {
                JSONObject addInfo = new JSONObject(notificationSource);
                // optString returns an empty string when the key is absent, so the comparison
                // below fails and nothing is posted.
                String src = addInfo.optString("NotificationCenter");
                if ("HelpCenter Notification".equalsIgnoreCase(src)) {
                    TicketNotifier.getInstance(context.getApplicationContext()).postTicketNotification(context.getApplicationContext(), requestCode, value);
                }
            } catch (JSONException e) {
                // malformed addInfo is ignored
            }
        }
    }
}
