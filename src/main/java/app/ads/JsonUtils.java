package app.ads;

import android.content.Context;

import com.pelteno.qr.scanner.R;

public final class JsonUtils {

    /**
     * Ads may be shown unless the build turns them off; a null context does not block them.
     */
    public static boolean canShowAds(Context context) {
        return context == null || context.getResources().getBoolean(R.bool.ads_enabled);
    }

    /**
     * Records a resumed screen as the one ads are shown over.
     */
    public static void onActivityResumed(android.app.Activity activity) {
        AdManager.getInstance().currentActivity = activity;
    }

    public static boolean isEditTextNotEmpty(android.widget.EditText editText) {
        return editText.getText().length() > 0;
    }

    /**
     * The string under the key, or null when the key is absent or null.
     */
    public static String optStringOrNull(org.json.JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
