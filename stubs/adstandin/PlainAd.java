// Shared by the ad-network stand-ins in stubs/ (Google Mobile Ads, AppLovin MAX, Huawei Ads, Meta, ironSource): the plain ad they hand out.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlainAd {
    /** null: every request fills with a plain ad; otherwise every request fails with this message. */
    public static String failure;

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A plain banner or native view: one labelled, coloured box. */
    public static TextView view(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Shows a full-screen ad as a dialog; a tap on it closes it. */
    public static void show(Activity activity, String text, final Runnable onShown, final Runnable onDismissed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = view(activity, text + "\n\n(tap to close)");
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
        onShown.run();
    }
}
