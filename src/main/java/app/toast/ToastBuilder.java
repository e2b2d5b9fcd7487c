package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages to the user; info and error are the debug-build notices of the ad code.
 */
public final class ToastBuilder {

    public static Toast make(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, String message) {
        return make(context, message);
    }

    public static Toast makeToastFromContext(Context context, String message) {
        return make(context, message);
    }

    public static Toast info(Context context, String message) {
        return make(context, message);
    }

    public static Toast error(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
