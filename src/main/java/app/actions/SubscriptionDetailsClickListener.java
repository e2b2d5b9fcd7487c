/*
 * Click handler that opens SubscriptionDetailsActivity, passing the static ProActivity.isDarkTheme
 * as the "isDark" extra.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.billing.SubscriptionDetailsActivity;
import com.billing.pro.ProActivity;

public class SubscriptionDetailsClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public SubscriptionDetailsClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SubscriptionDetailsActivity.class);
        // The flag is read at click time, so the details screen gets the theme in effect when it
        // is tapped.
        i.putExtra("isDark", ProActivity.isDarkTheme);
        activity.startActivity(i);
    }
}
