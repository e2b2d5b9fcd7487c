package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDelegate;

import com.adcolony.sdk.i1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.commons.ChatComponent;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import connection.ChatConnection;

import app.system.LiveChatHelper;
import app.system.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import network.PushRegisterTask;

import operations.OperationHandler;

import chat.session.ChatTransport;

import workers.SessionResetThread;

/**
 * Static entry points built around the shared manager. Most methods return without effect until
 * manager or the session preferences exist.
 */
public class ChatSupport {

    public static SalesIQApplicationManager manager;

    static {
        // Runs once, when the class first loads. This enables AppCompat vector drawables from
        // resources before any member of this class is used.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Wipes local chat data and the "siq_session" preferences but keeps the app and access keys.
     * Does nothing when manager is null. Any exception silently skips the remaining steps.
     */
    public static void clearSession(Context context) {
        if (manager == null) {
            return;
        }
        try {
            com.zoho.salesiqembed.android.tracking.b_2.a_5 = false;
            CursorUtility cursorUtility = CursorUtility.INSTANCE;
            // Delete all rows
            cursorUtility.a(context.getContentResolver(), ZohoLDContract.c_2.a, null, null);
            cursorUtility.a(context.getContentResolver(), ZohoLDContract.d_2.a, null, null);
            cursorUtility.a(context.getContentResolver(), ZohoLDContract.e_2.a, null, null);
            cursorUtility.a(context.getContentResolver(), ZohoLDContract.b_2.a, null, null);
            cursorUtility.a(context.getContentResolver(), ZohoLDContract.a_2.a, null, null);
            SharedPreferences siqsession = context.getSharedPreferences("siq_session", 0);
            if (siqsession != null) {
                // e_2.w1() runs only when both "fcmid" and "pushstatus" are stored, and it runs
                // before the preferences are cleared.
                if (siqsession.contains("fcmid") && siqsession.contains("pushstatus")) {
                    e_2.w1();
                }
                // The two keys are read before clear() so they can be written back afterwards.
                // Without this they would be lost with the rest of the session.
                String appKey = siqsession.getString("salesiq_appkey", null);
                String accessKey = siqsession.getString("salesiq_accesskey", null);
                SharedPreferences.Editor editor = siqsession.edit();
                editor.clear();
                editor.apply();
                // Putting a null value removes the key, so a session that had no stored keys ends
                // up with none.
                editor.putString("salesiq_appkey", appKey);
                editor.putString("salesiq_accesskey", accessKey);
                editor.commit();
                if (e_2.e1()) {
                    new SessionResetThread().start();
                }
                LiveChatAdapter.f();
                try {
                    // Failures here are swallowed so the later reset steps still run. The status
                    // is set to DISCONNECTED before the transport is touched.
                    ChatConnection liveAdapter = LiveChatAdapter.a_5;

                    if (liveAdapter != null) {
                        LiveChatAdapter.c = LiveChatAdapter.Status.DISCONNECTED;
                        ChatTransport activeTransport = liveAdapter.transport;
                        if (activeTransport != null) {
                            activeTransport.start();
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                LiveChatAdapter.g = null;
                LiveChatAdapter.h = null;
                // These are JVM-wide system properties. Clearing them keeps them from outliving
                // the wiped session.
                System.clearProperty("sid");
                System.clearProperty("xa");
                System.clearProperty("insid");
                System.clearProperty("pnskey");
                if (LiveChatHelper.operationManager != null)
                    ((OperationHandler) LiveChatHelper.operationManager).perform("disconnect_uts", null);
                manager.i(manager.g);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public static class PushRegistry {

        /**
         * Stores the token and re-registers only when it differs from the stored one. A null
         * token, or the same token, changes nothing. When a previous token existed, "pushstatus"
         * is dropped.
         */
        public static void register(String fcmid, boolean istestdevice) {
            if (UiUtils.getPreferences() == null) {
                return;
            }
            SharedPreferences siqSessionPref = UiUtils.getPreferences();
            String oldToken = siqSessionPref.getString("fcmid", null);

            if (fcmid != null && (oldToken == null || !oldToken.equals(fcmid))) {
                SharedPreferences.Editor editor = siqSessionPref.edit();
                editor.putString("fcmid", fcmid);
                editor.putBoolean("istestdevice", istestdevice);
                editor.putBoolean("enablepush", true);
                if (oldToken != null) {
                    editor.remove("pushstatus");
                }
                editor.apply();
                // The request is sent only if the "pushallowed" key is present, whatever its
                // value.
                if (siqSessionPref.contains("pushallowed")) {
                    HashMap<String, String> hm = i1_2.a("os", "android");
                    hm.put("test_device", String.valueOf(e_2.f1()));
                    hm.put("registration_id", e_2.V());
                    hm.put("installation_id", e_2.a0());
                    hm.put("_zldp", e_2.B0());
                    hm.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                    hm.put("device_info", UiUtils.getDeviceInfo());
                    hm.put("name", e_2.z0());
                    // The email is added only when one is stored.
                    if (LiveChatPrefs.getLivechatEmail() != null)
                        hm.put("email", LiveChatPrefs.getLivechatEmail());
                    new PushRegisterTask(e_2.w(), e_2.v0(), hm, true).execute();
                }
            }
        }

        /**
         * Sums UNREAD_COUNT over all conversations, for example rows of 2 and 3 give 5. On any
         * failure the partial sum is returned, which is 0 if the query itself failed. The cursor
         * is always closed.
         */
        public static int getUnreadCount() {
            int chatCount = 0;
            Cursor c = null;
            try {
                c = CursorUtility.INSTANCE.d("SELECT * FROM SIQ_CONVERSATIONS WHERE UNREAD_COUNT != 0");
                while (c.moveToNext()) {
                    chatCount += c.getInt(c.getColumnIndex("UNREAD_COUNT"));
                }
            } catch (Exception e) {
                // ignored
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return chatCount;
        }
    }

    public static class ThemeSettings {

        public static int themeRes = R.style.Theme_SalesIQ_Base;
        public static ArrayList<String> pendingList;
        public static String appKey;
        public static String accessKey;

        /**
         * A null manager leaves themeRes unchanged too. Otherwise themeRes is updated before the
         * call is posted, so the posted manager.f() sees the new style.
         */
        public static void setTheme(@StyleRes int styleResId) {
            if (manager == null) {
                return;
            }
            themeRes = styleResId;
            manager.c.post(new Runnable() {
                @Override
                public void run() {
                    manager.f();
                }
            });
        }

        /**
         * Each component has its own preference key, and the names are not uniform, such as
         * "screen_shot" and "file_share". Readers must use these exact keys. An unlisted component
         * still applies an empty edit.
         */
        public static void setComponentEnabled(ChatComponent component, boolean enabled) {
            if (component == null) {
                return;
            }
            if (UiUtils.getPreferences() == null) {
                return;
            }
            SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
            if (component == ChatComponent.operatorImage) {
                editor.putBoolean("component_operator_image", enabled);
            } else if (component == ChatComponent.rating) {
                editor.putBoolean("component_rating", enabled);
            } else if (component == ChatComponent.feedback) {
                editor.putBoolean("component_feedback", enabled);
            } else if (component == ChatComponent.screenshot) {
                editor.putBoolean("screen_shot", enabled);
            } else if (component == ChatComponent.prechatForm) {
                editor.putBoolean("prechat_form", enabled);
            } else if (component == ChatComponent.visitorName) {
                editor.putBoolean("visitor_name", enabled);
            } else if (component == ChatComponent.emailTranscript) {
                editor.putBoolean("email_transcript", enabled);
            } else if (component == ChatComponent.fileShare) {
                editor.putBoolean("file_share", enabled);
            }
            editor.apply();
        }
    }

    public static class LiveChatPrefs {

        public static HashMap cache = new HashMap<>();

        public static String getLivechatPhone() {
            if (UiUtils.getPreferences() != null) {
                return UiUtils.getPreferences().getString("livechatphone", null);
            }
            return null;
        }

        public static String getLivechatEmail() {
            if (UiUtils.getPreferences() != null) {
                return UiUtils.getPreferences().getString("livechatemail", null);
            }
            return null;
        }

        /**
         * Null is ignored. Unlike the email setter, there is no format check.
         */
        public static void setLivechatPhone(String phNumber) {
            if (phNumber == null)
                return;
            if (UiUtils.getPreferences() != null) {
                SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
                editor.putString("livechatphone", phNumber);
                editor.apply();
            }
        }

        /**
         * Only values matching Patterns.EMAIL_ADDRESS are stored; others are dropped without
         * notice.
         */
        public static void setLivechatEmail(String val) {
            if (val == null)
                return;
            if (Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
                if (UiUtils.getPreferences() != null) {
                    SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
                    editor.putString("livechatemail", val);
                    editor.apply();
                    // Use the local part of the e-mail as the name if none is set yet
                    if (e_2.A0(false) == null && getLivechatEmail() != null) {
                        // The part before the first '@' becomes the name.
                        String[] mailArray = getLivechatEmail().split("@");
                        if (mailArray.length > 0) {
                            setLivechatName(mailArray[0]);
                        }
                    }
                }
            }
        }

        /**
         * Null and empty values are ignored, so this method cannot clear a stored name.
         */
        public static void setLivechatName(String val) {
            if (!TextUtils.isEmpty(val)) {
                if (UiUtils.getPreferences() != null) {
                    SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
                    editor.putString("livechatname", val);
                    editor.apply();
                }
            }
        }

        public static HashMap getCache() {
            return cache;
        }
    }

    public static class IdHolder {
        public static ArrayList list = new ArrayList<String>();
    }

    public static class ProcessedIds {
        public static ArrayList<String> idsList = new ArrayList<>();

        /**
         * Keeps insertion order and skips duplicates. contains() scans the list, so each add costs
         * O(n).
         */
        public static void addId(String id) {
            if (!idsList.contains(id)) {
                idsList.add(id);
            }
        }

        /**
         * Returns the live list rather than a copy, so a caller's changes alter this shared state.
         */
        public static ArrayList<String> getIds() {
            return idsList;
        }
    }

    public static SalesIQApplicationManager getManager() {
        return manager;
    }


    /**
     * The live chat's application and context, taken from the manager that the start made.
     */
    public static class AppContextHolder {
        public static android.app.Application application;
        public static Context context;

        public static void initialize() {
            if (manager != null) {
                application = manager.application;
                context = manager.f;
            }
        }
    }

}
